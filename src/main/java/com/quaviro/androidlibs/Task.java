/*
 * Declares one method, execute, that takes no arguments and returns nothing.
 */
package com.quaviro.androidlibs;

public interface Task {
    void execute();
}
