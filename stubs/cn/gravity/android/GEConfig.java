package cn.gravity.android;

import android.content.Context;

/**
 * Stand-in for GravityEngine's analytics SDK settings (the SDK is not served by any registry):
 * the access token the SDK is set up with, the log mode and the multi-process switch.
 */
public class GEConfig {
    public enum ModeEnum {
        NORMAL, DEBUG
    }

    final String accessToken;
    ModeEnum mode = ModeEnum.NORMAL;
    boolean multiProcess;

    private GEConfig(String accessToken) {
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(accessToken);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }
}
