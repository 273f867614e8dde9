package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

/**
 * 代表对一组权限请求的结果
 */
public final class GroupPermissionsResult {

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
     * @param permissions 权限数组，不能为null
     * @param requestCode 请求码
     * @param results 权限对应的结果数组，不能为null
     */
    public GroupPermissionsResult(@NonNull String[] permissions, int requestCode, @NonNull int[] results) {
        // Both arrays are kept as passed, not copied.
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.results = results;
    }

}
