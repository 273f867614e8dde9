/*
 * Fixes FTaskCallback's error type to ErrorInfo and restates its methods with the same contracts.
 */
package com.quaviro.sdklibs.tasks;

public abstract class TaskCallback<T> extends FTaskCallback<T, ErrorInfo> {
    public abstract void onSuccess(T obj);

    // 失败回调
    public abstract void onFailed(ErrorInfo error);

    // 取消操作的回调
    public void onCancel(T obj) { }
}
