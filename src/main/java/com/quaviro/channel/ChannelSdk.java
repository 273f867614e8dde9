/*
 * Works out the install channel and stores it as the app id in CCAppInfo. initContent saves the
 * activity and context and then runs setChannelAppId, so the channel is known once initContent
 * returns. setChannelAppId asks three channel readers in turn and keeps the first non-empty
 * answer.
 */
package com.quaviro.channel;

import android.app.Activity;
import android.content.Context;

import com.quaviro.cocos.bridge.CCAppInfo;
import com.chuanglan.shanyan_sdk.wa;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

public class ChannelSdk {

    private static final String TAG = "ApiManager";

    // 单利，懒汉模式、安全的多线程
    // 懒汉：延迟加载
    private static volatile ChannelSdk instance;

    private ChannelSdk (){
    }
    /**
     * The volatile field lets a thread that skips the lock still see a fully built instance.
     */
    public static ChannelSdk getInstance(){
        // 第一层优化，只有instance == null才去获取锁，再执行实例化操作
        if (instance == null) {
            // 获取锁
            synchronized (ChannelSdk.class) {
                // 第二次判断单例对象是否为null，若为空直接实例化，若不为空直接返回instance
                if (instance == null) {
                    instance = new ChannelSdk();
                }
            }
        }
        return instance;
    }


    private Activity activity;
    private Context context;

    public void initContent(Activity _activity, Context _context) {
        activity = _activity;
        context = _context;
        setChannelAppId();
    }

    public void setChannelAppId(){
        // The VasDolly reader is asked first, so its channel wins whenever it returns one.
        String channel = ChannelReaderUtil.getChannel(context);
        if(!CCAppInfo.isEmptyStr(channel)){
            String message = "tx channel: "+channel;
            CCAppInfo.setBingoAppId(channel);
            return ;
        }

        // Only asked when the previous reader gave an empty result.
        channel = wa.d(context);
        if(!CCAppInfo.isEmptyStr(channel)){
            String message = "tt channel: "+channel;
            CCAppInfo.setBingoAppId(channel);
            return ;
        }
        // Last source; if it is empty too, no default is applied and the app id in CCAppInfo stays
        // as it was.
        channel = TurboHelper.getChannel(context);
        if(!CCAppInfo.isEmptyStr(channel)){
            String message = "ks channel: "+channel;
            CCAppInfo.setBingoAppId(channel);
            return ;
        }
    }
}
