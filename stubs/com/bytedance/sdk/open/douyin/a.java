// Stand-in for DouYin's open SDK configuration (the obfuscated name `douyin.a` the code imports): holds the
// client key given at init.
package com.bytedance.sdk.open.douyin;

public class a {
    public String clientKey;

    public a(String clientKey) {
        this.clientKey = clientKey;
    }
}
