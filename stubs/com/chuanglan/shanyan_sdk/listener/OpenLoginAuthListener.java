// Stand-in for ShanYan's one-key login SDK listener OpenLoginAuthListener (auth page opened; 1000 = shown).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
