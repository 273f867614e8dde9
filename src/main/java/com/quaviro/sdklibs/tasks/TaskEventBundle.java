/*
 * A key-data pair for onEvent. Data is stored as Object, so T only constrains the constructor
 * argument.
 */
package com.quaviro.sdklibs.tasks;

public class TaskEventBundle<T> {
    public String key;
    public Object data;

    public TaskEventBundle(String k, T d){
        key = k;
        data = d;
    }
}
