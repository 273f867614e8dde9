/*
 * Base task callback: success and failure handlers are required, while the cancel and event hooks
 * default to doing nothing.
 */
package com.quaviro.sdklibs.tasks;

public abstract class FTaskCallback<T, F extends ErrorInfo> {
    public abstract void onSuccess(T obj);

    // 失败回调
    public abstract void onFailed(F error);

    // 取消操作的回调
    public void onCancel(T obj) { }

    public void onEvent(TaskEventBundle bundle) {}
}
