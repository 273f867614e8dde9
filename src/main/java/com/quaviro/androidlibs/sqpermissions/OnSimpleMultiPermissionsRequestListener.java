/*
 * Implements all three multi-request callbacks as empty methods, so a subclass overrides only the
 * results it needs; both the group and single-permission adapters extend it.
 */
package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

/**
 * 简单的综合权限请求监听器，通常需要继承该类重写相关方法
 */
public class OnSimpleMultiPermissionsRequestListener implements OnMultiPermissionsRequestListener {
    @Override
    public void onGroupPermissionsRequestResult(@NonNull GroupPermissionsResult result) {

    }

    @Override
    public void onPermissionRequestResult(@NonNull PermissionResult result) {

    }

    @Override
    public void onMultiPermissionsRequestCompleted() {

    }

}
