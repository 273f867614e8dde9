/*
 * Single-method listener that receives a Result from the bingoui view package.
 */
package com.quaviro.sdk.plugins.bingosdk.callback;

import com.quaviro.sdk.plugins.bingoui.view.Result;

public interface Callback {
    void run(Result data);
}
