/*
 * Reports whether the device's cellular data network is currently connected by asking the system
 * connectivity service for its mobile network info.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
*/
public class NetworkUtils {
    private static final String TAG = "ApiManager";

    /**
     * 获取蜂窝网络连接状态
     */
    public static boolean getCellularNetworkStatus(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            // This can return null when the device has no mobile network type, so it is checked
            // before use.
            NetworkInfo cellular = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (cellular != null && cellular.isConnected()) {
                String str = "蜂窝网络已连接 : " + cellular.getSubtypeName();
                return true;
            }
        }
        // Reached when the service, the mobile network info or its connection is missing.
        return false;
    }
}
