package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

/**
 * Stand-in for the ByteDance (tt) channel reader that the code imports under the obfuscated
 * name wa: reads the channel written into the installed APK the same way as
 * the VasDolly stand-in; null when the APK carries none.
 */
public class wa {
    public static String d(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }
}
