/*
 * Integer codes passed as the last argument of NativeCallback.ResultInfo, telling the receiver
 * which ad request or event produced each result.
 */
package com.quaviro.taku;

public final class AdConstants {
    public static final int CallBack_onCreate = 0;
    public static final int CallBack_onError = 1;
    public static final int CallBack_onLoad = 2;
    public static final int CallBack_onClose = 3;
    public static final int CallBack_show = 4;
    public static final int CallBack_load = 5;
}
