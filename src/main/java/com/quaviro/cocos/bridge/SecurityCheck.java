package com.quaviro.cocos.bridge;

import android.content.Context;

/**
 * The bodies are in native code. Renaming this class, its package or a method breaks the JNI
 * binding.
 */
public class SecurityCheck {

    /**
     * 反调试检测
     */
    public static native void antiDebug();

    /**
     * 签名校验
     * @param context 上下文
     * @return true=签名合法
     */
    public static native boolean verifySignature(Context context);

    /**
     * 文件完整性校验
     * @param context 上下文
     * @return true=完整
     */
    public static native boolean checkFileIntegrity(Context context);
}
