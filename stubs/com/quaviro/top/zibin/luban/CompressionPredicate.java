/*
 * Stand-in for the Luban image-compression library (no registry serves it): decides which files are compressed.
 */
package com.quaviro.top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
