/*
 * Starts an Alipay payment from a singleton and reports the outcome through the shared callback
 * manager. initContent must run first: checkAliPayInstalled resolves an intent through the stored
 * context, and pay hands the stored activity to PayTask. pay reports a missing client at once with
 * code -1. Otherwise it runs the blocking payV2 call on a new thread and posts the result map to
 * mHandler. The handler turns the map into a NATIVE_PAY callback, with code 0 on success or -1
 * plus the result text.
 */
package com.quaviro.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;

import java.util.Map;

public class AlipayOpenSdk {
    private static final String TAG = "ApiManager";

    private static volatile AlipayOpenSdk instance = null;
    private Activity activity;
    private Context context;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private AlipayOpenSdk() {
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls build only one instance.
     */
    public static AlipayOpenSdk getInstance() {
        if (instance == null) {
            synchronized (AlipayOpenSdk.class) {
                if (instance == null) {
                    instance = new AlipayOpenSdk();
                }
            }
        }

        return instance;
    }

    // 验证是否安装支付宝
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed app handles the alipays scheme URI, and
        // that null is what makes the method return false.
        ComponentName componentName = intent.resolveActivity(this.context.getPackageManager());

        return componentName != null;
    }

    public void initContent(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    // 支付宝异步回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The handler is built with the no-argument constructor, so it is bound to the looper
            // of the thread that constructs this singleton, and pay results are handled on that
            // thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in the runnable inside pay, which is
                    // the sender of SDK_PAY_FLAG shown here, so the unchecked cast relies on that
                    // message source.
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);

                    String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_PAY, new NativeCallback.ResultInfo(0, "", "", 0));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_PAY, new NativeCallback.ResultInfo(-1, aliPayResult.toString(), "", 0));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void pay(final String pay_params) {
        if (!checkAliPayInstalled()) {
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_PAY, new NativeCallback.ResultInfo(-1, "您还未安装支付宝客户端", "", 0));
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why pay runs it on its own
                // thread rather than the caller's.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(pay_params, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting through mHandler moves the result back to the handler's thread before
                // any callback fires.
                mHandler.sendMessage(msg);
            }
        };
        // 启动线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
