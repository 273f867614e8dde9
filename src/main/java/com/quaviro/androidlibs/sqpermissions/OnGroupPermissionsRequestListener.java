/*
 * Receives the result of a grouped permission request; GroupPermissionsRequest forwards to it
 * through its adapter.
 */
package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

public interface OnGroupPermissionsRequestListener {
    /**
     * 当权限组的权限请求结果确定后调用此方法
     *
     * @param result 权限组权限请求的结果对象，包含中的权限集合和请求结果。
     */
    public void onGroupPermissionsRequestResult(@NonNull GroupPermissionsResult result);
}
