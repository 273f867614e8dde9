// Stand-in for DouYin's open SDK base request (the code imports it under the obfuscated name
// `com.chuanglan.shanyan_sdk.hb`).
package com.chuanglan.shanyan_sdk;

import android.os.Bundle;

public abstract class hb {
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(cc.EXTRA_TYPE, getType());
    }
}
