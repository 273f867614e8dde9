/*
 * Connects Cocos script and Java in both directions. Script calls reach the static methods here,
 * which read device and app details from NativeInfo and PluginHelper, show dialogs through
 * SimpleWidgets, or dispatch "plugin:Class:method" actions to plugin objects by reflection.
 * Results return through the native methods declared near the end, mostly posted with
 * Cocos2dxHelper.runOnGLThread. Dialogs answer the callbackId passed in with the call, while
 * picture, upload and scheme results go to ids kept in static fields by an earlier call.
 * initContent must set the static activity before the methods that use it are called.
 */
package com.quaviro.cocos.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quaviro.androidlibs.Callback;
import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.PlatformUtils;
import com.quaviro.androidlibs.SimpleWidgets;
import com.quaviro.androidlibs.view.BingoUpdateDialog;
import com.quaviro.androidlibs.view.RealNameDialog;
import com.quaviro.isdkplugin.channelplugin.ChannelPluginWrapper;
import com.quaviro.isdkplugin.common.PluginManager;
import com.quaviro.sdk.common.ClipboardUtils;
import com.quaviro.sdklibs.ibridge.NativeSDKMsgHandler;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

/**
 * As a NativeSDKMsgHandler, the shared instance forwards SDK messages to script through
 * onHandleAction and SDK callbacks through invokeAction.
 */
public class CocosBridgeAPI implements NativeSDKMsgHandler {
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Set by initContent. Many methods dereference it without a null check, so initContent has to
     * run first.
     */
    public static BingoActivity activity;
    public static CocosBridgeAPI instance = new CocosBridgeAPI();

    public static CocosBridgeAPI getInstance() {
        return instance;
    }

    private static final String TAG = "CocosBridgeAPI";

    /**
     * The splash overlay added by showLuanchView and removed by hideLuanchView; null while no
     * overlay is stored.
     */
    private static ImageView sSplashBgImageView = null;

    /**
     * Called by the main activity's onCreate: hands the activity to this bridge and to SimpleWidgets.
     */
    public static void initContent(BingoActivity act) {
        activity = act;
        SimpleWidgets.getInstance().init(act);
    }

    /**
     * @Description: 调用插件方法，action 格式为 插件名:类名:方法名
     * @param: action
     * @param: info
     * @param: callbackId
     * @return void
     */
    public static void callAction(String action, String info, String callbackId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // For example, "bus:Login:login" splits into three parts and takes the reflective path.
        // Any other shape, such as "hideLaunchingView" or "DisplayCutout:getSafeArea", goes to
        // tryToCallCustomAction instead.
        String[] actionArray = action.split(":");
        if (actionArray.length != 3) {
            tryToCallCustomAction(action, info, callbackId);
            return;
        }

        // Each helper splits the string again. For "bus:Pay:pay" they give getPay, pay and bus.
        String instanceMethodName = getInstanceMethodName(action);
        String methodName = getFuncName(action);
        String pluginName = getPluginName(action);
        //通过这个ChannelPluginWrapper 来获取具体的实例对象
        ChannelPluginWrapper pluginWrapper = PluginManager.getInstance().getPluginWrapper(pluginName);
        // An unknown plugin name is only logged, and the callbackId receives no answer.
        if (pluginWrapper == null ) {
            System.out.println("load plugin failed:"+pluginName);
            return;
        }
        //首先调用 get+类名 方法获取具体的实例对象
        Method instanceMethod = pluginWrapper.getClass().getMethod(instanceMethodName);
        Object pluginInstance = instanceMethod.invoke(pluginWrapper);

        //再调用 方法名(String callbackId,String info) 方法，动态调用该方法
        // 参数类型
        Class<?>[] parameterTypes = new Class[2];
        parameterTypes[0] = String.class;
        parameterTypes[1] = String.class;

        // The target must be a public method taking (String callbackId, String info) in that
        // order. The lookup happens on the calling thread, so a missing method throws before
        // anything is posted.
        Method method = pluginInstance.getClass().getMethod(methodName, parameterTypes);
        // Only the invocation is handed to runOnUiThreadSafe. Exceptions raised inside the
        // Runnable are printed rather than propagated to the caller.
        PluginHelper.runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(pluginInstance, callbackId, info);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Description: 获取实例方法名（get+类名）
     * @param: action
     * @return java.lang.String
     */
    private static String getInstanceMethodName(String action) {
        // Returns "" for any other shape. Both shown callers check for three parts first, so they
        // never reach that branch.
        String[] actionArray = action.split(":");
        if (actionArray.length == 3) {
            //现在约束cocos插件中get+类名来获取插件的实例
            // 如:
            //bus:Login:login
            //bus:Pay:pay
            return "get" + actionArray[1];
        } else {
            return "";
        }
    }

    /**
     * @Description: 获取方法名
     * @param: action
     * @return java.lang.String
     */
    private static String getFuncName(String action) {
        String[] actionArray = action.split(":");
        if (actionArray.length == 3) {
            return actionArray[2];
        } else {
            return "";
        }
    }
    /**
     * @Description: SDK插件名称
     * @param: action
     * @return java.lang.String
     */
    private static String getPluginName(String action) {
        String[] actionArray = action.split(":");
        if (actionArray.length == 3) {
            return actionArray[0];
        } else {
            // The "bus" default applies only to actions that do not have three parts, and the
            // shown callers filter those out before calling.
            return "bus";
        }
    }

    /**
     * @Description: 同步调用插件方法并返回结果
     * @param: action
     * @param: info
     * @return java.lang.String
     */
    public static String getAction(String action, String info) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Unlike callAction, an action that does not have three parts simply returns "" and gets
        // no custom-action fallback.
        String[] actionArray = action.split(":");
        if (actionArray.length != 3) {
            return "";
        }

        String instanceMethodName = getInstanceMethodName(action);
        String methodName = getFuncName(action);
        String pluginName = getPluginName(action);

        //通过这个ChannelPluginWrapper 来获取具体的实例对象
        ChannelPluginWrapper pluginWrapper = PluginManager.getInstance().getPluginWrapper(pluginName);
        if (pluginWrapper == null ) {
            System.out.println("load plugin failed:"+pluginName);
            return "";
        }
        //首先调用 get+类名 方法获取具体的实例对象
        Method instanceMethod = pluginWrapper.getClass().getMethod(instanceMethodName);
        Object pluginInstance = instanceMethod.invoke(pluginWrapper);

        //再调用 方法名(String info) 方法，找不到时调用无参的同名方法
        // 参数类型
        Class<?>[] parameterTypes = new Class[1];
        parameterTypes[0] = String.class;

        // Runs synchronously on the caller's thread. It tries method(String info) first and, if
        // that is absent, a no-argument method with the same name; for "bus:Login:login" that
        // means login(String) and then login(). Because the result is cast to String, a method
        // returning another type throws ClassCastException.
        try {
            Method method = pluginInstance.getClass().getMethod(methodName,parameterTypes);
            return (String) method.invoke(pluginInstance,info);
        }catch (NoSuchMethodException e){
            e.printStackTrace();
            // If the no-argument form is also missing, this NoSuchMethodException propagates to
            // the caller.
            Method method = pluginInstance.getClass().getMethod(methodName);
            return (String) method.invoke(pluginInstance);
        }
    }

    public static void vibrateShort(String json) {
        try{
            // A JSON string that does not parse, or a missing duration, ends in the catch below,
            // so no vibration happens and nothing is thrown.
            VibrateInfo data = PluginHelper.toJavaObject(json,VibrateInfo.class);
            if (data == null) {
                return;
            }
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The duration is widened to long and passed to Vibrator.vibrate as milliseconds;
                // strength and frequency are not read.
                vibrator.vibrate(data.duration.intValue());
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public static boolean openURL(String url) {
        return PlatformUtils.getInstance().openURL(url);
    }
    public static boolean checkSelfPermission() {
        return  PlatformUtils.getInstance().checkSelfPermission();
    }

    public static void exitProgram(){
        // This uses the activity's own runOnUiThreadSafe, so it depends on initContent having set
        // activity.
        activity.runOnUiThreadSafe(new Runnable(){
            @Override
            public void run() {
                PlatformUtils.getInstance().exitApp();
            }
        });
    }

    public static String getAndroidId() {
        return NativeInfo.getInstance().getAndroidId();
    }
    public static String getPackageName() {
        return NativeInfo.getInstance().getPackageName();
    }
    public static String getAppId() {
        return PluginHelper.getAppInfo().getAppId();
    }
    public static String getAccountServer() {
        return PluginHelper.getAppInfo().getAccountServerUrl();
    }

    public static String getPackageTag() {
        return PluginHelper.getAppInfo().getPackageTag();
    }
    public static String getChannel() {
        return PluginHelper.getAppInfo().getChannel();
    }

    public static int getPlatformsTypeId() {
        // intValue unboxes the value, so a null id in the app info throws NullPointerException;
        // the same holds for getGameId.
        return PluginHelper.getAppInfo().getPlatformsId().intValue();
    }
    public static int getGameId() {
        return PluginHelper.getAppInfo().getGameId().intValue();
    }
    public static String getSystemVersion() {
        return NativeInfo.getInstance().getSystemVersion();
    }

    public static String getSystemInfo() {
        return CCAppInfo.getSystemInfo();
    }


    public static String getVersionName() {
        return NativeInfo.getInstance().getVersionName();
    }

    public static int getVersionCode() {
        return NativeInfo.getInstance().getVersionCode();
    }

    public static long getInstallTime() {
        return NativeInfo.getInstance().getInstallTime();
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        return NativeInfo.getInstance().getIMEI();
    }

    public static String getUserAgent() {
        return NativeInfo.getInstance().getUserAgent();
    }

    public static String getModel() {
        return NativeInfo.getInstance().getModel();
    }

    public static String getBrand() {
        return NativeInfo.getInstance().getBrand();
    }

    public static String getCountry() {
        return NativeInfo.getInstance().getCountry();
    }

    public static String getDeviceId() {
        return NativeInfo.getInstance().getDeviceId();
    }

    public static String getGameDeviceId() {
        return NativeInfo.getInstance().getGameDeviceId();
    }

    public static String localString(String name) {
        return PluginHelper.getStringXMLStringByName(name);
    }

    public static String makeAppInfo() {
        return CCAppInfo.makeAppInfo();
    }

    public static String makeNativeInfo() {
        return CCAppInfo.makeNativeInfo();
    }

    public static void hideLuanchView() {
        // The view change is posted to the UI thread. Clearing the field afterwards makes a second
        // call do nothing.
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility( View.GONE );
                    sSplashBgImageView = null;
                }
            }
        });
    }

    public static void showHackWeb(final String url, final int orentation) {
        PlatformUtils.getInstance().showHackWeb(url,orentation);
    }

    public static boolean isNewInstall() {
        return NativeInfo.getInstance().isNewInstall();
    }

    public static boolean isFirstStart() {
        return NativeInfo.getInstance().isFirstStart();
    }

    public static void setFirstStart( ) {
        NativeInfo.getInstance().setFirstStart();
    }

    public static void syncSDKLanguage() {
        NativeInfo.getInstance().syncSDKLanguage();
    }

    public static void setSDKLanguage(String info) {
        NativeInfo.getInstance().setSDKLanguage(info);
    }

    /**
     * Each setAppInfo overload only prints the key and value and returns true; this class does not
     * keep the value.
     */
    public static boolean setAppInfo(String key,boolean info) {
        System.out.println("setAppInfo == > key : "+key+" value : "+info);
        return true;
    }
    public static boolean setAppInfo(String key,int info) {
        System.out.println("setAppInfo == > key : "+key+" value : "+info);
        return true;
    }
    public static boolean setAppInfo(String key,float info) {
        System.out.println("setAppInfo == > key : "+key+" value : "+info);
        return true;
    }
    public static boolean setAppInfo(String key,String info) {
        System.out.println("setAppInfo == > key : "+key+" value : "+info);
        return true;
    }

    public static void setClipboardData(String info) {
        final String text = info;
        // The clipboard write is posted to the GL thread, with the activity passed to
        // ClipboardUtils.putText.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.putText(activity, text);
            }
        });
    }

    public static native void clipboardCallback(String callbackId, String text);

    public static void getClipboardData(String callbackId) {
        final String id = callbackId;
        // SimpleWidgets delivers the clipboard contents in the text field of a ShowPromptResult.
        // The reply to script is then posted to the GL thread with the saved id.
        SimpleWidgets.getInstance().getClipboardData(new Callback.One<SimpleWidgets.ShowPromptResult>() {
            @Override
            public void execute(SimpleWidgets.ShowPromptResult clipboardData)  {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        clipboardCallback(id,clipboardData.text);
                    }
                });
            }
        });
    }

    public static void showLuanchView() {
        // Each call creates a new full-screen view and replaces the field, so hideLuanchView hides
        // only the view stored last.
        sSplashBgImageView = new ImageView(activity);
        sSplashBgImageView.setImageResource(R.drawable.launch_layer);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        WindowManager.LayoutParams wmParams =new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        activity.addContentView(sSplashBgImageView, wmParams);
    }

    public static void showAlert(String title, String content, String okLabel,String callbackId) {
        final SimpleWidgets.ShowAlertDialogParams info = new SimpleWidgets.ShowAlertDialogParams(content);
        info.content = content;
        info.title = title;
        info.okLabel = okLabel;

        final String id = callbackId;
        // When the alert finishes, showAlertCallback is posted to the GL thread with the caller's
        // id.
        SimpleWidgets.getInstance().showAlert(info,  new Callback.Zero() {
            @Override
            public void execute()  {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertCallback(id);
                    }
                });
            }
        });
    }

    public static void showConfirm(String title, String content, String okLabel, String cancelLabel,String callbackId) {
        final SimpleWidgets.ShowConfirmDialogParams info = new SimpleWidgets.ShowConfirmDialogParams(content);
        info.cancelLabel = cancelLabel;
        info.title = title;
        info.content = content;
        info.okLabel = okLabel;


        final String id = callbackId;
        SimpleWidgets.getInstance().showConfirm(info,  new Callback.One<SimpleWidgets.ShowConfirmResult>() {
            @Override
            public void execute(final SimpleWidgets.ShowConfirmResult result)  {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // result.isOk tells script which of the two buttons closed the dialog.
                        showConfirmCallback(id, result.isOk);
                    }
                });
            }
        });
    }

    public static void showPrompt(String title, final String content, String okLabel, String cancelLabel,String defaultValue, String callbackId) {
        final SimpleWidgets.ShowPromptDialogParams info = new SimpleWidgets.ShowPromptDialogParams(content);
        info.cancelLabel = cancelLabel;
        info.content = content;
        info.defaultValue = defaultValue;
        info.okLabel = okLabel;
        info.title = title;

        final String id = callbackId;
        SimpleWidgets.getInstance().showPrompt(info,  new Callback.One<SimpleWidgets.ShowPromptResult>() {
            @Override
            public void execute(final SimpleWidgets.ShowPromptResult result)  {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isOk argument is the constant true here; only the entered text is
                        // taken from the result.
                        showPromptCallback(id, true, result.text);
                    }
                });
            }
        });
    }
    public static void showUpdate( String info, String callbackId) {
        System.out.println("===========> 检查强制更新");
        System.out.println(info);
        // If the JSON does not parse into an UpdateInfo, the callback fires at once on the current
        // thread, without going through runOnGLThread.
        final UpdateInfo data = PluginHelper.toJavaObject(info, UpdateInfo.class);
        if(data == null){
            showUpdateCallback( callbackId);
            return;
        }

        // is_update equal to 1 becomes true and any other number, such as 0, becomes false. A
        // missing is_update throws NullPointerException when it is unboxed for the comparison.
        // store_url is not passed to the dialog.
        final BingoUpdateDialog.showUpdateDialogParams updateInfo = new BingoUpdateDialog.showUpdateDialogParams(data.content, data.title, data.apk_url, data.is_update == 1);
        final String id = callbackId;
        SimpleWidgets.getInstance().showUpdate(updateInfo, new Callback.Zero() {
            @Override
            public void execute() {
                // 结束
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpdateCallback( id);
                    }
                });
            }
        });
    }

    public static void showRealName(String content,String callbackId) {
        RealNameDialog.showRealNameDialogParams showRealNameParams = new RealNameDialog.showRealNameDialogParams(content);
        final String id = callbackId;
        SimpleWidgets.getInstance().showRealName(showRealNameParams, new Callback.One<RealNameDialog.showRealNameResult>() {
            @Override
            public void execute(final RealNameDialog.showRealNameResult data) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog result is copied into a RealName holder so
                        // PluginHelper.toJSONString can serialise it for script.
                        final RealName info = new RealName();
                        info.realName = data.realName;
                        info.idCode = data.idCode;
                        info.errorCode = data.errorCode;
                        showRealNameCallback( id , PluginHelper.toJSONString(info));
                    }
                });
            }

        });

    }
    /**
     * 隐藏实名登记界面
     */
    public static void hideRealName() {
        SimpleWidgets.getInstance().hideRealName();
    }

    public static void hideLoadingView() {
        // Goes through BingoActivity.instance rather than through the activity field set by
        // initContent.
        BingoActivity.instance.hideLaunchingView();
    }

    /**
     * Builds a restart intent from the package's launch intent, starts it, and then ends the
     * process.
     */
    public static void restartApp() {
        Context ctx = activity.getApplicationContext();
        PackageManager pm = ctx.getPackageManager();
        Intent i =  pm.getLaunchIntentForPackage(ctx.getPackageName());
        Intent restartIntent = Intent.makeRestartActivityTask(i.getComponent());
        ctx.startActivity(restartIntent);
        // The exit must come after startActivity, otherwise the restart request would never be
        // issued.
        Runtime.getRuntime().exit(0);
    }

    /**
     * These are implemented in native code. This class calls them from Runnables posted with
     * Cocos2dxHelper.runOnGLThread, except the early showUpdateCallback in showUpdate.
     */
    public static native void showPromptCallback(String id, boolean isOk, String text);
    public static native void showConfirmCallback(String id, boolean isOK);
    public static native void showAlertCallback(String id);
    public static native void showUpdateCallback(String id);
    public static native void showRealNameCallback(String id,String info);
    public static native void invokeAction(String callbackId, String info,String event);
    public static native void uploadFileCallback(String callbackId, String info);
    public static native void choosePictureCallback(String callbackId, String info);
    public static native void schemeCallback(String callbackId, String info);
    public static native void onEmit(String eventName, String info);
    public static native void onHandleAction(String skey, String info);
    public static native String fullPathForFilename(String filename);
    public static native void showRollbackCallback(String callbackId);
    public static native boolean scanMemory();
    public static native boolean checkDebugger();
    public static native boolean checkEmulator();

    /**
     * 回滚回调 id
     */
    public static String rollbackCallbackId = "";
    /**
     * Keeps one id only; a later call replaces it.
     */
    public static void setRollback(final String info) {
        rollbackCallbackId = info;
    }

    public static String schemeCallbackId = "";
    /**
     * Only one scheme listener is kept at a time. A new id replaces the old one, and
     * onSchemeCallback sends it an empty info string.
     */
    public static void registerScheme(final String info) {
        schemeCallbackId = info;
    }
    public static void onSchemeCallback(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The empty default means no listener has been registered, so nothing is sent.
                if(!"".equals(schemeCallbackId)){
                    schemeCallback(schemeCallbackId,"");
                }
            }
        });
    }
    public static String choosePictureCallbackId = "";
    /**
     * Requests permissions, stores the id for onChoosePictureCallback, and then asks BingoActivity
     * on the GL thread to start the choice. A second call before the result arrives replaces the
     * id, so only the latest caller is answered.
     */
    public static void choosePicture( String info,String callbackId) {
        try {
            activity.requestPermissions();
            choosePictureCallbackId = callbackId;
            final String infoStr =info;
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    BingoActivity.choosePicture(infoStr);
                }
            });
        }catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    //callbackId,JSON.stringify({"code": 0, "msg": "error", "data": "", "operateType": 0})
    public static void onChoosePictureCallback( int code, String msg, String data ) {
        Map<String,Object> info = new HashMap();
        info.put("data", data);
        info.put("msg", msg);
        info.put("code", code);
        info.put("operateType", 0);
        // Built with org.json. For example, code 0, msg "ok" and data "x" give an object with
        // those three values and operateType always 0.
        final String result = new JSONObject(info).toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // An empty id means no choosePicture call has stored a listener, so the result is
                // dropped.
                if(!"".equals(choosePictureCallbackId)){
                    choosePictureCallback(choosePictureCallbackId,result);
                }
            }
        });
    }
    public static String uploadFileCallbackId = "";
    public static void uploadFile(String info, String callbackId) {
        try {
            // The id is stored before the work is posted so onUploadFileCallback can find it. All
            // uploads share this one slot.
            uploadFileCallbackId = callbackId;
            final String infoStr = info;
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    BingoActivity.uploadFile(infoStr);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onUploadFileCallback(int code , String msg ,String data) {
        Map<String,Object> info = new HashMap();
        info.put("data", data);
        info.put("msg", msg);
        info.put("code", code);
        info.put("operateType", 0);
        // This has the same JSON shape as the picture result, and it is delivered only when an
        // upload id has been stored.
        final String result = new JSONObject(info).toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(!"".equals(uploadFileCallbackId)){
                    uploadFileCallback(uploadFileCallbackId,result);
                }
            }
        });
    }
    public static class VibrateInfo {
        /**
         * In milliseconds, and the only field vibrateShort reads.
         */
        public Integer duration;
        public Integer strength;
        public Integer frequency;
    }
    public static class ResultInfo {
        public String data;
        public String msg;
        public Integer operateType;
        public Integer code;
    }
    public static class RealName {
        public Integer errorCode;
        public String idCode;
        public String realName;
    }
    //{"content":"","title":"","apk_url":"","is_update": 1,"store_url" : ""}
    public static class UpdateInfo {
        public String apk_url;
        /**
         * Compared with 1 in showUpdate to produce the dialog's boolean flag.
         */
        public Integer is_update;
        public String store_url;
        public String title;
        public String content;
    }

    @Override
    public void OnHandleJavaMsg(int code, String skey, String sinfo) {
        // A null info becomes "" before it is passed to native code.
        if (sinfo == null) {
            sinfo = "";
        }
        final String event = skey;
        final String info = sinfo;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onHandleAction(event, info);
            }
        });
    }

    @Override
    public void OnReceiveJavaCallback(int code, String skey, String eventName ,String sinfo) {
        // An empty callback id drops the callback, and a null skey throws here.
        if (skey.isEmpty()) {
            return;
        }
        final String callbackId = skey;
        final String info = sinfo;
        final  String event = eventName;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                invokeAction(callbackId, info,event);
            }
        });

    }

    @Override
    public void OnReceiveJavaCallback(int code, String skey,String eventName) {
        if (skey.isEmpty()) {
            return;
        }
        final String callbackId = skey;
        final  String event = eventName;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // This overload sends an empty info string along with the event name.
                invokeAction(callbackId, "",event);
            }
        });

    }

    private static void tryToCallCustomAction(String action, String info,String callbackId){
        System.out.println("查找自定义方法 =====> "+action);
        // This is answered straight away: the safe-area string is sent as an onSuccess callback
        // with code 3, which OnReceiveJavaCallback posts to the GL thread.
        if(action.equals("DisplayCutout:getSafeArea")) {
            getInstance().OnReceiveJavaCallback(3,callbackId,"onSuccess",DisplayCutout.getSafeArea());
        }
        else if( action.equals("hideLaunchingView")||
                 action.equals("ironsrc:IronSource.setRewardedVideoListener")){
            // Both names do the same thing and only hide the launching view; neither one answers
            // the callbackId.
            BingoActivity.instance.hideLaunchingView();
        }else{
            System.out.println("未实现的方法 =====> "+action);
        }
    }

}
