package com.quaviro.androidlibs.sqpermissions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quaviro.androidlibs.download.Preconditions;

/**
 * Activity 或 Fragment 申请单个权限。
 *   <p>以下为申请单个权限示例：</p>
 *   <code>
 *       <pre>
 *         new PermissionRequest(1)
 *             .setPermission(Manifest.permission.CAMERA)
 *             .setRationaleTitle("相机")
 *             .setRationaleDescription("拍摄照片或录制视频")
 *             .request(this, new OnPermissionRequestListener() {
 *                 public void onPermissionRequestResult(@NonNull PermissionResult result) {
 *                     if (result.requestCode == 1) {
 *                         // 结果回调
 *                     }
 *                 }
 *             });
 *     </pre>
 *    </code>
 */
public final class PermissionRequest {
    /**
     * Public and mutable. request reads whatever these fields hold when it is called, and the
     * setters return this for chaining.
     */
    public int requestCode;
    public String permission;
    public String rationaleTitle;
    public String rationaleDescription;

    /**
     * 构造函数，用于创建一个权限请求
     *
     * @param requestCode 权限请求的请求码
     */
    public PermissionRequest(int requestCode) {
        // Only the request code is set here. permission, title and description start null and must
        // be set before request, which checks each of them for null.
        this.requestCode = requestCode;
    }

    /**
     * 发起权限请求
     *
     * @param context  请求权限的上下文，用于与系统交互
     * @param listener 接收权限请求结果的监听器
     */
    public void request(@NonNull Context context, @NonNull final OnPermissionRequestListener listener) {
        // 确保权限不为空
        Preconditions.checkNotNull(permission);
        // 确保权限标题不为空
        Preconditions.checkNotNull(rationaleTitle);
        // 确保理由描述不为空
        Preconditions.checkNotNull(rationaleDescription);
        // 确保上下文不为空
        Preconditions.checkNotNull(context);
        // 确保权限请求结果监听器不为空
        Preconditions.checkNotNull(listener);

        // 使用单例模式，发起权限请求
        PermissionsManager.getInstance().request(context, new RequestPermissions[]{
                        new RequestPermissions(requestCode, permission, rationaleTitle, rationaleDescription)},
                new RequestPermission(this, listener));

    }

    /**
     * Adapts a single-permission listener to the multi listener interface. Only the single result
     * is forwarded; group results and completion go to the empty base methods.
     */
    public class RequestPermission extends OnSimpleMultiPermissionsRequestListener {
        public final OnPermissionRequestListener onPermissionRequestListener;

        public RequestPermission(PermissionRequest permissionRequest, OnPermissionRequestListener onPermissionRequestListener) {
            this.onPermissionRequestListener = onPermissionRequestListener;
        }

        @Override
        public void onPermissionRequestResult(@NonNull PermissionResult result) {
            // request checks the listener for null before it builds this adapter.
            onPermissionRequestListener.onPermissionRequestResult(result);
        }
    }


    /**
     * 设置权限
     *
     * @param permission 权限字符串，不能为null
     * @return 返回当前对象，支持链式调用
     */
    public PermissionRequest setPermission(@NonNull String permission) {
        // 设置权限
        this.permission = permission;
        // 返回当前对象
        return this;
    }

    /**
     * 设置理由描述
     *
     * @param rationaleDescription 理由描述，不能为null
     * @return 返回当前对象，支持链式调用
     */
    public PermissionRequest setRationaleDescription(@NonNull String rationaleDescription) {
        // 设置理由描述
        this.rationaleDescription = rationaleDescription;
        // 返回当前对象
        return this;
    }

    /**
     * 设置理由标题
     *
     * @param rationaleTitle 理由标题，不能为null
     * @return 返回当前对象，支持链式调用
     */
    public PermissionRequest setRationaleTitle(@NonNull String rationaleTitle) {
        // 设置理由标题
        this.rationaleTitle = rationaleTitle;
        // 返回当前对象
        return this;
    }

}
