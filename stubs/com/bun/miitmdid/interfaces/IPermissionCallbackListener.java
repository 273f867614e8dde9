package com.bun.miitmdid.interfaces;

import java.util.List;

/**
 * Stand-in for the MSA OAID SDK's answer to a request for the OAID permission.
 */
public interface IPermissionCallbackListener {
    void onGranted(String[] granted);

    void onDenied(List<String> denied);

    void onAskAgain(List<String> askAgain);
}
