/*
 * Result listener stored per int type in CallbackManager.
 */
package com.quaviro.sdk.plugins.bingosdk.callback;

import android.os.Bundle;

public interface BaseGameSDKCallback {
    public void onSuccess(int type, Bundle data);
    public void onFailure(int type, String msg);
}
