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

    final Context context;
    final String accessToken;
    ModeEnum mode = ModeEnum.NORMAL;
    boolean multiProcess;

    private GEConfig(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(context, accessToken);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }
}
