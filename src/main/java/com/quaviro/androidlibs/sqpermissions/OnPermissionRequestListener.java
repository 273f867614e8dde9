/*
 * Receives the outcome of a single-permission request as one PermissionResult object.
 */
package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

public interface OnPermissionRequestListener {

    /**
     * 当权限请求结果确定后调用此方法。
     *
     * @param result 权限请求的结果
     */
    public void onPermissionRequestResult(@NonNull PermissionResult result);

}
