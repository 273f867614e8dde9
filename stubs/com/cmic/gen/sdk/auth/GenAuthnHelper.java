// Stand-in for China Mobile's auth SDK helper: getNetworkType reads the device's own SIM operator (MCC+MNC) and
// active network. operatortype: 0 none/unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom; networktype:
// 0 no network, 1 mobile data, 2 Wi-Fi only, 3 Wi-Fi with mobile data on.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GenAuthnHelper {
    private static final List<String> MOBILE = Arrays.asList("46000", "46002", "46004", "46007", "46008", "46013");
    private static final List<String> UNICOM = Arrays.asList("46001", "46006", "46009", "46010");
    private static final List<String> TELECOM = Arrays.asList("46003", "46005", "46011", "46012");

    private static volatile GenAuthnHelper instance;

    public static GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GenAuthnHelper.class) {
                if (instance == null) {
                    instance = new GenAuthnHelper();
                }
            }
        }
        return instance;
    }

    public JSONObject getNetworkType(Context context) {
        JSONObject result = new JSONObject();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = tm == null ? null : tm.getSimOperator();
            int operatorType = 0;
            if (MOBILE.contains(simOperator)) {
                operatorType = 1;
            } else if (UNICOM.contains(simOperator)) {
                operatorType = 2;
            } else if (TELECOM.contains(simOperator)) {
                operatorType = 3;
            }
            int networkType = 0;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
            if (active != null && active.isConnected()) {
                if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = 1;
                } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = tm != null && tm.getDataState() == TelephonyManager.DATA_CONNECTED ? 3 : 2;
                }
            }
            result.put("operatortype", operatorType);
            result.put("networktype", networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
