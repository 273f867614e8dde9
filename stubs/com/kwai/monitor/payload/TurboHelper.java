package com.kwai.monitor.payload;

import android.content.Context;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

/**
 * Stand-in for Kwai's ad-attribution channel reader (TurboHelper): reads the channel written
 * into the installed APK the same way as the VasDolly stand-in; null when the APK carries none.
 */
public class TurboHelper {
    public static String getChannel(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }
}
