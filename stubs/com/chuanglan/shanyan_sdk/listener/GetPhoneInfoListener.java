// Stand-in for ShanYan's one-key login SDK listener GetPhoneInfoListener (pre-fetch result; 1022 = success).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
