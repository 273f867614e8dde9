// Stand-in for ShanYan's one-key login SDK listener OneKeyLoginListener (answer of the auth page; 1000 = token in result, 1011 = user backed out).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
