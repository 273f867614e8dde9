/*
 * Lets the rationale view holder start or skip the system request for one entry;
 * RequestPermissionsActivity implements it.
 */
package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

public interface RequestPermissionHandler {
    /**
     * 开始请求权限
     */
    void requestPermission(@NonNull RequestPermissions requestPermissions);

    /**
     * 跳过该次权限请求
     */
    void skipPermission(@NonNull RequestPermissions requestPermissions);
}
