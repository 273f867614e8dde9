/*
 * Stand-in for the Luban image-compression library (no registry serves it): names a compressed file.
 */
package com.quaviro.top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
