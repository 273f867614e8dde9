/*
 * Builds task callbacks that forward each outcome to the bridge under a caller-supplied key, with
 * the outcome name as the event. Success and failure pass their result along, while cancel sends
 * only the key and event name and drops its result. The F variant differs only in typing the
 * failure value as a subtype of ErrorInfo.
 */
package com.quaviro.isdkplugin.common;

import com.quaviro.sdklibs.tasks.ErrorInfo;
import com.quaviro.sdklibs.tasks.FTaskCallback;
import com.quaviro.sdklibs.tasks.TaskCallback;
import com.quaviro.sdklibs.utils.PluginHelper;

public class WrapperHelper {
    /**
     * 生成通用回调通知
     */
    public static <T> TaskCallback<T> genNormalCallbacks(final String skey) {
        return new TaskCallback<T>() {
            @Override
            public void onSuccess(T result) {
                PluginHelper.callBridgeCallback(skey, "onSuccess", result);
            }

            @Override
            public void onCancel(T result) {
                PluginHelper.callBridgeCallback(skey, "onCancel");
            }

            @Override
            public void onFailed(ErrorInfo result) {
                PluginHelper.callBridgeCallback(skey, "onFailed", result);
            }
        };
    }

    /**
     * 生成通用回调通知
     */
    public static <T, F extends ErrorInfo> FTaskCallback<T, F> genNormalFCallbacks(final String skey) {
        return new FTaskCallback<T, F>() {
            @Override
            public void onSuccess(T result) {
                PluginHelper.callBridgeCallback(skey, "onSuccess", result);
            }

            @Override
            public void onCancel(T result) {
                PluginHelper.callBridgeCallback(skey, "onCancel");
            }

            @Override
            public void onFailed(F result) {
                PluginHelper.callBridgeCallback(skey, "onFailed", result);
            }
        };
    }
}
