/*
 * Static entry point that forwards to the shared PermissionsManager singleton and adds ready-made
 * requests for common permissions. Each ready-made method builds a request with
 * createPermissionRequest or createGroupPermissionsRequest. It sets the permission and two
 * rationale strings, looked up by resource name through ResourceUtils.getStringId, and starts the
 * request with the given listener. The strings are looked up in the passed context, so that
 * context must supply resources with those names.
 */
package com.quaviro.androidlibs.sqpermissions;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quaviro.androidlibs.download.ResourceUtils;

/**
 * 权限请求管理器对象,可以创建单权限请求器、组权限请求器、多权限请求器
 * 以及触发权限请求
 */
public final class SQPermissions {
    /**
     * Same object as PermissionsManager.getInstance(), so settings made on the manager, such as
     * the rationale view holder and font following, apply to calls made here.
     */
    public static final PermissionsManager permissionMgr = PermissionsManager.getInstance();

    /**
     * 创建权限请求器
     */
    public static PermissionRequest createPermissionRequest(int requestCode) {
        // The request code is handed unchanged to the PermissionRequest constructor.
        return permissionMgr.createPermissionRequest(requestCode);
    }

    /**
     * 创建组权限请求器
     */
    public static GroupPermissionsRequest createGroupPermissionsRequest(int requestCode) {
        // The request code is handed unchanged to the GroupPermissionsRequest constructor.
        return permissionMgr.createGroupPermissionsRequest(requestCode);
    }

    /**
     * 创建多权限请求器
     */
    public static MultiPermissionsRequest createMultiPermissionsRequest() {
        // Multi-permission requests take no request code at creation.
        return permissionMgr.createMultiPermissionsRequest();
    }

    /**
     * 判断是否有该权限
     *
     * @param context    上下文对象
     * @param permission 权限
     * @return 已授予、系统低于 6.0 或权限不在列表中时返回true
     */
    public static boolean hasPermission(Context context, @NonNull String permission) {
        // Same rules as PermissionsManager.hasPermission: true below API 23 and for strings
        // outside Manifest.permission, and otherwise the system's answer.
        return permissionMgr.hasPermission(context, permission);
    }

    /**
     * 请求相机权限
     *
     * @param context                       上下文
     * @param requestCode                   请求ID
     * @param onPermissionRequestListener   权限请求结果回调
     */
    public static void requestCameraPermission(@NonNull Context context, int requestCode, @NonNull OnPermissionRequestListener onPermissionRequestListener) {
        // Single CAMERA request whose rationale comes from the camera_permission_rationale_title
        // and camera_permission_rationale_description strings.
        permissionMgr
                .createPermissionRequest(requestCode)
                .setPermission(Manifest.permission.CAMERA)
                .setRationaleTitle(context.getString(ResourceUtils.getStringId(context, "camera_permission_rationale_title")))
                .setRationaleDescription(context.getString(ResourceUtils.getStringId(context, "camera_permission_rationale_description")))
                .request(context, onPermissionRequestListener);
    }

    /**
     * 请求电话状态权限
     *
     * @param context                       上下文
     * @param requestCode                   请求ID
     * @param onPermissionRequestListener   权限请求结果回调
     */
    public static void requestPhoneStatePermissions(@NonNull Context context, int requestCode, @NonNull OnPermissionRequestListener onPermissionRequestListener) {
        // Single READ_PHONE_STATE request whose rationale comes from the
        // phone_state_permission_rationale_title and phone_state_permission_rationale_description
        // strings.
        permissionMgr
                .createPermissionRequest(requestCode)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setRationaleTitle(context.getString(ResourceUtils.getStringId(context, "phone_state_permission_rationale_title")))
                .setRationaleDescription(context.getString(ResourceUtils.getStringId(context, "phone_state_permission_rationale_description")))
                .request(context, onPermissionRequestListener);
    }

    /**
     * 请求身体和活动数据权限
     * Android 10及以上才支持
     *
     * @param context                       上下文
     * @param requestCode                   请求ID
     * @param onPermissionRequestListener   权限请求结果回调
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void requestPhysicalActivityPermission(@NonNull Context context, int requestCode, @NonNull OnPermissionRequestListener onPermissionRequestListener) {
        // Manifest.permission.ACTIVITY_RECOGNITION is declared from API 29, hence the
        // @RequiresApi(Q) annotation, which lint checks at call sites. Its rationale comes from
        // the physical_activity_permission_rationale_title and
        // physical_activity_permission_rationale_description strings.
        permissionMgr
                .createPermissionRequest(requestCode)
                .setPermission(Manifest.permission.ACTIVITY_RECOGNITION)
                .setRationaleTitle(context.getString(ResourceUtils.getStringId(context, "physical_activity_permission_rationale_title")))
                .setRationaleDescription(context.getString(ResourceUtils.getStringId(context, "physical_activity_permission_rationale_description")))
                .request(context, onPermissionRequestListener);
    }

    /**
     * 请求录音权限
     *
     * @param context                       上下文
     * @param requestCode                   请求ID
     * @param onPermissionRequestListener   权限请求结果回调
     */
    public static void requestRecordAudioPermission(@NonNull Context context, int requestCode, @NonNull OnPermissionRequestListener onPermissionRequestListener) {
        // Single RECORD_AUDIO request whose rationale comes from the
        // record_audio_permission_rationale_title and
        // record_audio_permission_rationale_description strings.
        permissionMgr
                .createPermissionRequest(requestCode)
                .setPermission(Manifest.permission.RECORD_AUDIO)
                .setRationaleTitle(context.getString(ResourceUtils.getStringId(context, "record_audio_permission_rationale_title")))
                .setRationaleDescription(context.getString(ResourceUtils.getStringId(context, "record_audio_permission_rationale_description")))
                .request(context, onPermissionRequestListener);
    }

    /**
     * 请求存储权限
     *
     * @param context                           上下文
     * @param requestCode                       请求ID
     * @param onGroupPermissionsRequestListener 组权限请求结果回调
     */
    public static void requestStoragePermissions(@NonNull Context context, int requestCode, @NonNull OnGroupPermissionsRequestListener onGroupPermissionsRequestListener) {
        // Both storage permissions go in one group. The group listener gets one result per
        // permission, in this array order: results[0] is WRITE.
        permissionMgr
                .createGroupPermissionsRequest(requestCode)
                .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .setRationaleTitle(context.getString(ResourceUtils.getStringId(context, "storage_permissions_rationale_title")))
                .setRationaleDescription(context.getString(ResourceUtils.getStringId(context, "storage_permissions_rationale_description")))
                .request(context, onGroupPermissionsRequestListener);
    }
}
