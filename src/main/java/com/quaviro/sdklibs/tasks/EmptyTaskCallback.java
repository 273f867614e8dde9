/*
 * A no-op TaskCallback for callers that must pass a callback but ignore both success and failure.
 */
package com.quaviro.sdklibs.tasks;

/**
 * <p>Description: 空 Callback回调</p>
 */

public class EmptyTaskCallback<T> extends TaskCallback<T> {
    @Override
    public void onSuccess(T obj) {

    }

    @Override
    public void onFailed(ErrorInfo error) {

    }
}
