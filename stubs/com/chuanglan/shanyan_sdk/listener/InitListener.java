// Stand-in for ShanYan's one-key login SDK listener InitListener (init result; 1022 = success).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
