package com.taptap.sdk.core;

/**
 * Stand-in for TapTap SDK's start options: the client id and token from the TapTap developer
 * centre, the region, and whether the SDK logs.
 */
public class TapTapSdkOptions {
    final String clientId;
    final String clientToken;
    final int region;
    boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
