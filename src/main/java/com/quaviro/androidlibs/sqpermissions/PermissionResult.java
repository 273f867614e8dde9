package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

/**
 * 单个权限请求结果对象
 */
public final class PermissionResult {

    /**
     * 权限
     * 不能为null
     */
    @NonNull
    public final String permission;

    /**
     * 该权限对应的请求码
     */
    public final int requestCode;

    /**
     * 授予结果
     */
    public final int result;

    /**
     * 构造函数，用于初始化权限请求结果
     *
     * @param permission 权限名称，不能为null
     * @param requestCode 请求码
     * @param result 权限请求的结果
     */
    public PermissionResult(@NonNull String permission, int requestCode, int result) {
        // Unlike the group results, this holds one permission and one result value rather than
        // parallel arrays.
        this.permission = permission;
        this.requestCode = requestCode;
        this.result = result;
    }

}
