package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quaviro.sdk.common.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the device's anonymous id (OAID) through the MSA OAID service. initSdk needs the app's
 * certificate; initContent must run first.
 */
public class OAIDSdk {
    private static final String TAG = "ApiManager";

    private static volatile OAIDSdk instance;

    private Context context;
    private String oaid = "";

    private OAIDSdk() {
    }

    public static OAIDSdk getInstance() {
        if (instance == null) {
            synchronized (OAIDSdk.class) {
                if (instance == null) {
                    instance = new OAIDSdk();
                }
            }
        }
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.context = context;
    }

    public void initSdk(String certPem) {
        boolean certOk = MdidSdkHelper.InitCert(context, certPem);
        LogUtils.d(TAG, "OAID InitCert " + certOk);
        int code = MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier supplier) {
                if (supplier != null && supplier.isSupported()) {
                    oaid = supplier.getOAID();
                }
                LogUtils.d(TAG, "OAID onSupport oaid=" + oaid);
            }
        });
        LogUtils.d(TAG, "OAID InitSdk code " + code);
    }

    public void requestPermission() {
        MdidSdkHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {
            @Override
            public void onGranted(String[] granted) {
                LogUtils.d(TAG, "OAID permission granted " + Arrays.toString(granted));
            }

            @Override
            public void onDenied(List<String> denied) {
                LogUtils.d(TAG, "OAID permission denied " + denied);
            }

            @Override
            public void onAskAgain(List<String> askAgain) {
                LogUtils.d(TAG, "OAID permission ask again " + askAgain);
            }
        });
    }
}
