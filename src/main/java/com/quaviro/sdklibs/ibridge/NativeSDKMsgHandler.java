package com.quaviro.sdklibs.ibridge;

/**
 * Receives what the plugins send to the script: messages and callback answers.
 */
public interface NativeSDKMsgHandler {
    void OnHandleJavaMsg(int code, String skey, String sinfo);

    void OnReceiveJavaCallback(int code, String skey, String eventName, String sinfo);

    void OnReceiveJavaCallback(int code, String skey, String eventName);
}
