// Stand-in for DouYin's open SDK authorization request and response (type 1 and 2), carried in intent extras
// (see com.chuanglan.shanyan_sdk.cc).
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.chuanglan.shanyan_sdk.cc;
import com.chuanglan.shanyan_sdk.hb;
import com.chuanglan.shanyan_sdk.ib;

public class Authorization {

    public static class Request extends hb {
        public String scope;

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(cc.EXTRA_SCOPE, scope);
        }
    }

    public static class Response extends ib {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString(cc.EXTRA_AUTH_CODE);
        }
    }
}
