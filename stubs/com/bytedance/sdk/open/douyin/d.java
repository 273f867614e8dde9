// Stand-in for DouYin's open SDK factory (the obfuscated name `douyin.d` the code imports): `b(config)` keeps the
// configuration, `a(activity)` makes the API object for an activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.cc;

public class d {
    private static a config;

    public static void b(a config) {
        d.config = config;
    }

    public static cc a(Activity activity) {
        return new cc(activity, config == null ? null : config.clientKey);
    }
}
