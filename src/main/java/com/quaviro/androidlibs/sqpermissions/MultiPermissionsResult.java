package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

/**
 * Same shape as GroupPermissionsResult, plus isGroupPermission, which records whether the entry
 * came from a group request or a single request.
 */
public final class MultiPermissionsResult {
    /**
     * 权限请求是否为组权限请求
     */
    public final boolean isGroupPermission;

    /**
     * 需要授予的权限数组
     * 不能为null
     */
    @NonNull
    public final String[] permissions;

    /**
     * 该权限组对应的请求码
     */
    public final int requestCode;

    /**
     * 每个权限的结果数组，与permissions数组中的元素一一对应
     * 不能为null
     */
    @NonNull
    public final int[] results;

    /**
     * 构造函数，用于初始化权限请求结果
     *
     * @param isGroupPermission 权限请求是否为组权限请求
     * @param permissions 权限数组，不能为null
     * @param requestCode 请求码
     * @param results 权限对应的结果数组，不能为null
     */
    public MultiPermissionsResult(boolean isGroupPermission, @NonNull String[] permissions, int requestCode, @NonNull int[] results){
        this.isGroupPermission = isGroupPermission;
        // Arrays are kept as passed, not copied.
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.results = results;
    }

}
