/*
 * Constants shared across the library. They cover the names of the channel and game config files,
 * keys read from the channel config, request parameter names for device, channel and ad data,
 * values for the device form, and integer ids for features. All fields are implicitly public
 * static final, so any class can read them directly or by implementing the interface.
 */
package com.quaviro.androidlibs.download;

public interface IData {

    //渠道cfg配置名字
    String KEY_CHANNEL_PLATFORM = "PLAT_FORM";
    /**
     * Keys in channel.cfg, written in upper case; the matching request parameters below use
     * lower-case names.
     */
    String KEY_CHANNEL_VERSION_ALIAS = "VERSION_ALIAS";
    String KEY_CHANNEL_VERSION_ALIAS_ID = "VERSION_ALIAS_ID";
    String KEY_CHANNEL_PTCODE = "PT_CODE";
    String KEY_CHANNEL_PT_TYPE = "PT_TYPE";
    String KEY_CHANNEL_ADTYPE = "AD_TYPE";
    String KEY_CHANNEL_BROWSER = "BROWSER";
    String KEY_CHANNEL_BID = "BID";
    String KEY_CHANNEL_LID = "LID";
    String KEY_CHANNEL_REFERER = "REFERER";
    String KEY_CHANNEL_REFERER_PARAM = "REFERER_PARAM";
    String KEY_CHANNEL_REFERER_TYPE = "REFERER_TYPE";
    String KEY_CHANNEL_ADPARAM = "AD_PARAM";
    String KEY_CHANNEL_THIRDPLATFORM = "THIRD_PLATFORM";

    /**
     * Names of the config files that hold the channel keys above and the game settings.
     */
    String CONFIG_CHANNEL_NAME = "channel.cfg";
    String CONFIG_GAME_NAME = "game.cfg";

    //设备form 以及值
    String DEVICE_FORM_ANDROID = "android";

    /**
     * Parameter names used when reporting device and package details.
     */
    String DATA_DEVICEPLATE = "deviceform";
    String DATA_IMEI = "imei";
    String DATA_MAC = "mac";
    String DATA_PHONE_MODEL = "phone_model";
    String DATA_PHONE_MODEL_NAME = "phone_model_name";
    String DATA_OS_VERSION = "os_version";
    String DATA_SCREENRESOL = "resolution";
    String DATA_LANGUAGE = "language";
    String DATA_NETTYPE = "net_type";
    String DATA_ANDROID_ID = "androidid";
    String DATA_UE_ANDROID_ID = "ueandroidid";
    String DATA_PACKAGE_NAME = "package_name";
    String DATA_PACKAGE_VERSION = "package_version";
    String DATA_PLATFORM = "plat_form";
    String DATA_SDK_VERSION = "sdk_version";
    String DATA_PUBLISH_PLATFORM = "publish_platform";
    String DATA_SUB_GAME_ID = "sub_game_id";


    /**
     * Parameter names for channel and ad attribution, paired with the channel keys above.
     */
    String DATA_BID = "bid"; //投放渠道
    String DATA_LID = "lid"; //投放小渠道
    String DATA_REFERER = "referer"; //视频ID
    String DATA_REFERER_PARAM = "referer_param"; //自动深度化参数
    String DATA_REFERER_TYPE = "referer_type"; //自动深度化参数类型
    String DATA_ADTYPE = "ad_type"; // 投放方式（1ocpm2cpc）
    String DATA_PTCODE = "pt_code"; //当前渠道在CP存储的标识（英）
    String DATA_PT_TYPE = "pt_type";
    String DATA_GID = "gid"; //游戏投放的id（这里为移动广告的id）
    String DATA_ADPARAM = "ad_param"; //广告投放的用的参数
    String DATA_IS_FIRST = "is_firstlaunch"; //当前设备是否首次启动固游戏（0:非首次  1:首次）
    String DATA_PHONE_BRAND = "phone_brand"; //手机品牌苹果 小米等
    String DATA_PHONE_MF  = "phone_mf"; //手机生产厂商
    String DATA_APPS = "apps"; //游戏信息
    String DATA_C_GAME_ID = "c_game_id";
    String DATA_SQ_GAME_ID = "sq_game_id";
    String DATA_GAME_ID = "game_id";
    String DATA_BROWSER = "browser"; //是否是浏览器下载 0/1
    String DATA_DEVICE_INFO = "device_info";
    String DATA_LAUNCH_TIME = "launch_time";
    String DATA_IDFA = "idfa";

    /**
     * Further parameter names for identifiers, activation and launch data.
     */
    String DATA_OAID = "oaid";
    //激活码
    String DATA_ACTIVATION_CODE = "activation_code";
    //激活码时间 秒带小数
    String DATA_ACTIVATION_TIME = "activation_time";
    //直接启动游戏
    String DATA_LAUNCH_GAME = "launch_game";

    /**
     * Names for the callback and ajax request parameters.
     */
    String CALLBACK = "callback";
    String AJAX = "ajax";

    String DATA_THIRDPLATFORM = "third_platform"; //渠道名称

    String DATE_REPORT_KEY = "REPORT_KEY_PLACEHOLDER";

    /**
     * Other device form values besides DEVICE_FORM_ANDROID.
     */
    String DEVICE_FORM_YYB = "yyb";
    String DEVICE_FORM_YINGHE = "yinghe";

    /**
     * Feature ids; the values are 1 through 8, each distinct, but not declared in numeric order.
     */
    int FEATURE_BBS = 1;
    int FEATURE_GIFT = 2;
    int FEATURE_PROTECT = 5;
    int FEATURE_REALNAME_AUTH = 6;
    int FEATURE_BIND_PHONE = 7;
    int FEATURE_OPEN_VIEW = 8;
    int FEATURE_SERVICE = 4;
    int FEATURE_USERCENTER = 3;

}
