// Stand-in for DouYin's open SDK base response (the code imports it under the obfuscated name
// `com.chuanglan.shanyan_sdk.ib`): error code 0 is success.
package com.chuanglan.shanyan_sdk;

import android.os.Bundle;

public abstract class ib {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(cc.EXTRA_ERROR_CODE, -1);
        errorMsg = bundle.getString(cc.EXTRA_ERROR_MSG);
    }
}
