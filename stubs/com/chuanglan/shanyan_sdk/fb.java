// Stand-in for DouYin's open SDK answer handler (the code imports it under the obfuscated name
// `com.chuanglan.shanyan_sdk.fb`).
package com.chuanglan.shanyan_sdk;

import android.content.Intent;

public interface fb {
    void onReq(hb req);

    void onResp(ib resp);

    void onErrorIntent(Intent intent);
}
