// Stand-in for ShanYan's one-key login SDK listener ActionListener (actions on the auth page; 2 = agreement checkbox, code 1 checked).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int action, int code, String msg);
}
