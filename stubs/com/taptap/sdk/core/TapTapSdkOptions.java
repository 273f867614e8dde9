package com.taptap.sdk.core;

/**
 * Stand-in for TapTap SDK's start options: the client id from the TapTap developer centre (the
 * client token is not needed, as no TapTap server is reached), the region, and whether the SDK logs.
 */
public class TapTapSdkOptions {
    final String clientId;
    final int region;
    boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
