/*
 * Builds a request that shares one request code across several permissions. Fields are filled
 * through chained setters, then request checks them and passes a single RequestPermissions to the
 * shared PermissionsManager, wrapping the caller's listener in GroupListenerAdapter.
 * MultiPermissionsRequest reads the same public fields and calls validate when a group is added to
 * a mixed request.
 */
package com.quaviro.androidlibs.sqpermissions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quaviro.androidlibs.download.Preconditions;

/**
 * Activity 或 Fragment 一次性申请多个权限
 */
public final class GroupPermissionsRequest {
    public int requestCode;
    public String[] permissions;
    public String rationaleTitle;
    public String rationaleDescription;

    /**
     * 构造函数，用于创建一个权限请求
     *
     * @param requestCode 权限请求的请求码
     */
    public GroupPermissionsRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 验证权限请求是否有效
     *
     * @throws IllegalArgumentException 当权限数组为空时抛出
     */
    public void validate() {
        // Checks run in order: the array itself, non-empty, each element, then title and
        // description; the first failure stops validation, and only the empty-array case throws
        // IllegalArgumentException from this method directly.
        Preconditions.checkNotNull(permissions);
        if (permissions.length == 0) {
            throw new IllegalArgumentException("permissions is empty.");
        }

        for (String permission : permissions) {
            Preconditions.checkNotNull(permission);
        }
        Preconditions.checkNotNull(rationaleTitle);
        Preconditions.checkNotNull(rationaleDescription);
    }

    /**
     * 处理权限请求
     *
     * @param context  请求权限的上下文
     * @param listener 接收权限请求结果的监听器
     */
    public void request(@NonNull Context context, @NonNull final OnGroupPermissionsRequestListener listener) {
        // 验证权限请求是否有效
        validate();
        // 确保上下文和监听器都不为空
        Preconditions.checkNotNull(context);
        // validate runs before these null checks, so an incomplete request fails before the
        // context or listener is looked at.
        Preconditions.checkNotNull(listener);
        // 使用PermissionsManager单例处理权限请求
        PermissionsManager.getInstance().request(context, new RequestPermissions[]{
                new RequestPermissions(requestCode, permissions, rationaleTitle, rationaleDescription)},

                new GroupListenerAdapter(this, listener));

    }


    /**
     * Inherits no-op handlers for single-permission results and for completion, so the caller is
     * notified only through onGroupPermissionsRequestResult.
     */
    public class GroupListenerAdapter extends OnSimpleMultiPermissionsRequestListener {
        public final OnGroupPermissionsRequestListener onGroupPermissionsRequestListener;

        public GroupListenerAdapter(GroupPermissionsRequest groupPermissionsRequest, OnGroupPermissionsRequestListener onGroupPermissionsRequestListener){
            this.onGroupPermissionsRequestListener = onGroupPermissionsRequestListener;
        }

        @Override
        public void onGroupPermissionsRequestResult(@NonNull GroupPermissionsResult result) {
            onGroupPermissionsRequestListener.onGroupPermissionsRequestResult(result);
        }

    }


    /**
     * Stores the array reference as given; setters do no checking, which is left to validate.
     */
    public GroupPermissionsRequest setPermissions(@NonNull String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public GroupPermissionsRequest setRationaleDescription(@NonNull String rationaleDescription) {
        this.rationaleDescription = rationaleDescription;
        return this;
    }

    public GroupPermissionsRequest setRationaleTitle(@NonNull String rationaleTitle) {
        this.rationaleTitle = rationaleTitle;
        return this;
    }

}
