/*
 * Holds the state of one mixed permission request: the requests, the listener to notify, a count
 * field starting at zero, and a result array with one slot per request, all null until filled.
 */
package com.quaviro.androidlibs.sqpermissions;

import androidx.annotation.NonNull;

public final class MultiPermissionsHolder {
    public int requestPermissionsCount = 0;

    @NonNull
    public final RequestPermissions[] requestPermissions;

    @NonNull
    public final MultiPermissionsResult[] multiPermissionsResults;

    @NonNull
    public final OnMultiPermissionsRequestListener onMultiPermissionsRequestListener;

    public MultiPermissionsHolder(@NonNull RequestPermissions[] requestPermissions, @NonNull OnMultiPermissionsRequestListener onMultiPermissionsRequestListener) {
        this.requestPermissions = requestPermissions;
        multiPermissionsResults = new MultiPermissionsResult[requestPermissions.length];
        this.onMultiPermissionsRequestListener = onMultiPermissionsRequestListener;
    }

}
