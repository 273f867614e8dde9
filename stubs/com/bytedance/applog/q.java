package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the AppLog SDK's (Volcano Engine app analytics) start-up settings, which no
 * registry serves: the app id, the channel, and each switch as it was set, under the setter's name.
 */
public class q {
    final String appId;
    final String channel;
    private final Map<String, Object> settings = new LinkedHashMap<>();

    public q(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void J0(int value) {
        settings.put("J0", value);
    }

    public void D0(boolean value) {
        settings.put("D0", value);
    }

    public void B0(boolean value) {
        settings.put("B0", value);
    }

    public void E0(boolean value) {
        settings.put("E0", value);
    }

    public void C0(boolean value) {
        settings.put("C0", value);
    }

    public void G0(boolean value) {
        settings.put("G0", value);
    }

    @Override
    public String toString() {
        return "q{appId=" + appId + ", channel=" + channel + ", " + settings + "}";
    }
}
