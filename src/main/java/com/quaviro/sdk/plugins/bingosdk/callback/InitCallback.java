package com.quaviro.sdk.plugins.bingosdk.callback;

/**
 * Reports the init outcome: onSuccess carries no data, onFailed carries a code and a message.
 */
public interface InitCallback {
    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 失败
     *
     * @param code 失败code
     * @param msg  失败消息
     */
    void onFailed(int code, String msg);

}
