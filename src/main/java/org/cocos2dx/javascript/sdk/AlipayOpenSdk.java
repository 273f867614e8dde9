/*
 * Starts an Alipay payment on a background thread and reports the outcome through
 * ApiManager.onPayCallback from the static handler. initContent must run before pay, because the
 * install check reads the stored context and PayTask is built from the stored activity. pay first
 * checks that some app handles the alipays scheme and reports -1 at once if none does. Otherwise
 * payV2 runs on a new thread, and its result map is posted to mHandler as a message tagged
 * SDK_PAY_FLAG.
 */
package org.cocos2dx.javascript.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;

public class AlipayOpenSdk {
    private static final String TAG = "ApiManager";

    // 支付宝 结果字段
    private static final int SDK_PAY_FLAG = 1;


    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int code = -1;
                    String message = "";
                    // Only status "9000" gives code 0 with an empty message; any other status,
                    // including null, gives -1 with the whole result's text as the message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        code = 0;
                    } else {
                        code = -1;
                        message = payResult.toString();
                    }
                    ApiManager.onPayCallback(code, message);
                }
            }
        };
    };

    private static volatile AlipayOpenSdk instance;

    private AppActivity activity;
    private Context context;

    private AlipayOpenSdk() {}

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

    //查询是否安装支付宝，如果未安装则支付将失败
    public boolean checkAliPayInstalled() {
        // The intent is only resolved and never launched; a null component means no installed
        // activity handles this scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public void initContent(AppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void pay(String orderInfo) {
        // On this path no thread is started, and the callback runs synchronously on the caller's
        // thread.
        if (!checkAliPayInstalled()) {
            ApiManager.onPayCallback(-1, "您还未安装支付宝客户端");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String payLog = result.toString();
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to mHandler so the callback runs on the handler's thread rather
                // than on this worker.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
