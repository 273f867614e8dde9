/*
 * Holds one app-update description: a file id, a version string, a download address and a message,
 * plus flags for forcing the update, how the file is downloaded, which update path is used and
 * whether browser display is allowed. Three source-retained int-def annotations let lint check, at
 * compile time, that annotated int setters receive only the listed constants. Nothing is checked
 * at runtime, so any int reaches the fields unchanged. The rest is plain getters and setters with
 * no validation.
 */
package com.quaviro.androidlibs.download.model;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class UpdateConfig {
    /**
     * 下载方式
     */
    @IntDef({//多用在参数限定，能够提供编译时的类型检查
            DOWNLOAD_WAY_INNER,
            DOWNLOAD_WAY_EXTERNAL,
    })
    @Target({
            ElementType.FIELD,
            ElementType.PARAMETER,
            ElementType.METHOD,
    })
    @Retention(RetentionPolicy.SOURCE)//Retention是源码级别的，这个注解不会被编译类文件中，并不是运行时的一些必要信息，一些构建工具或插件使用
    public @interface DownloadWay{}
    /**
     * Download-way values start at 1, so a plain 0 is outside the allowed set and lint flags it
     * wherever the annotation applies.
     */
    public static final int DOWNLOAD_WAY_INNER = 1;
    public static final int DOWNLOAD_WAY_EXTERNAL = 2; // 备用


    /**
     * 更新是否强制
     */
    @IntDef({
            UPDATE_TYPE_OPTIONAL,//更新非强制
            UPDATE_TYPE_FORCE,//更新强制
    })
    @Target({
            ElementType.FIELD,
            ElementType.PARAMETER,
            ElementType.METHOD,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface isForce{}
    /**
     * The isForce field below is a boolean. These two ints are checked only where the isForce
     * annotation is placed, and no setter here carries it.
     */
    public static final int UPDATE_TYPE_OPTIONAL = 0;
    public static final int UPDATE_TYPE_FORCE = 1;


    /**
     * update way
     */
    @IntDef({
            UPDATE_METHOD_SDK,
            UPDATE_METHOD_TAPTAP,
    })
    @Target({
            ElementType.FIELD,
            ElementType.PARAMETER,
            ElementType.METHOD,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateMethod{}
    /**
     * Both update-method values start at 1, like the download ways, so 0 is not an allowed value.
     */
    public static final int UPDATE_METHOD_SDK = 1;//SDK内部更新
    public static final int UPDATE_METHOD_TAPTAP = 2;//TapTap更新

    //-------------------------------private-----------------------------
    private String updateId;//文件id
    private String updateVersion;//更新版本号
    private String updateUrl;//文件地址
    private String updateMsg;//更新提示语句
    /**
     * Until a setter changes them, a new config is forced, uses the inner download way and the SDK
     * update method, and allows browser display.
     */
    private boolean isForce = true;//是否强制更新
    private int downloadWay = DOWNLOAD_WAY_INNER;//下载方式
    private int updateMethod = UPDATE_METHOD_SDK;//更新方式，SDK更换方式,TapTap更新方式
    private boolean showUpdateByBrowser = true;

    //-------------------------------public------------------------------

    public int getDownloadWay(){
        return downloadWay;
    }
    public String getUpdateId(){
        return updateId;
    }
    public int getUpdateMethod(){
        return updateMethod;
    }
    public String getUpdateMsg(){
        return updateMsg;
    }
    public String getUpdateUrl(){
        return updateUrl;
    }
    public String getUpdateVersion(){
        return updateVersion;
    }
    public boolean getisForce(){
        return isForce;
    }

    public boolean isShowUpdateByBrowser() {
        return showUpdateByBrowser;
    }

    /**
     * The annotation makes lint flag literals other than the two download-way constants. At
     * runtime the value is stored as given.
     */
    public void setDownloadWay(@DownloadWay int downloadWay) {
        this.downloadWay = downloadWay;
    }

    public void setShowUpdateByBrowser(boolean showUpdateByBrowser) {
        this.showUpdateByBrowser = showUpdateByBrowser;
    }

    /**
     * 设置更新标识
     */
    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
    /**
     * Same as the download way: lint restricts callers to the two update-method constants, and the
     * field takes whatever int arrives.
     */
    public void setUpdateMethod(@UpdateMethod int updateMethod) {
        this.updateMethod = updateMethod;
    }
    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
    public void setisForce(boolean force) {
        isForce = force;
    }
}
