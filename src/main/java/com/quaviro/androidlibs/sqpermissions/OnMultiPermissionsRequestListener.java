package com.quaviro.androidlibs.sqpermissions;

/**
 * 综合权限请求监听器，同时处理单权限请求和组权限请求添加该监听器
 */
public interface OnMultiPermissionsRequestListener extends OnPermissionRequestListener, OnGroupPermissionsRequestListener {
    /**
     * 混合权限请求全部完成后调用此方法。
     * 使用此方法可进行相关的资源关闭等操作
     */
    public void onMultiPermissionsRequestCompleted();
}
