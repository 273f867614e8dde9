/*
 * Describes one entry of a permission batch: a single permission or a group, its request code, the
 * rationale texts and a mutable requesting flag. It is Parcelable so the batch can travel to
 * RequestPermissionsActivity inside an Intent. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.quaviro.androidlibs.sqpermissions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Objects;

public final class RequestPermissions implements Parcelable {
    /**
     * Set only by the constructor that was used: false for the single-permission form, and true
     * for the array form even when the array holds one permission. PermissionsManager uses it to
     * choose the single or the group callback.
     */
    public final boolean isGroupPermissions;
    public final int requestCode;
    @NonNull
    public final String[] permissions;
    @NonNull
    public final String rationaleTitle;
    @NonNull
    public final String rationaleDescription;

    /**
     * Set by RequestPermissionsActivity once the system request for this entry has started, so the
     * request is not started twice; it is written to the parcel with the other fields.
     */
    public boolean requesting;

    public RequestPermissions(int requestCode, @NonNull String permission, @NonNull String rationaleTitle, @NonNull String rationaleDescription) {
        this.isGroupPermissions = false;
        this.permissions = new String[]{permission};
        this.requestCode = requestCode;
        this.rationaleTitle = rationaleTitle;
        this.rationaleDescription = rationaleDescription;
    }

    public RequestPermissions(int requestCode, @NonNull String[] permissions, @NonNull String rationaleTitle, @NonNull String rationaleDescription) {
        this.isGroupPermissions = true;
        this.requestCode = requestCode;
        // Keeps the caller's array itself, not a copy.
        this.permissions = permissions;
        this.rationaleTitle = rationaleTitle;
        this.rationaleDescription = rationaleDescription;
    }

    public RequestPermissions(Parcel in) {
        isGroupPermissions = in.readByte() != 0;
        requestCode = in.readInt();
        // A null read back for the array or either text throws NullPointerException here, so a
        // parcel written with nulls cannot be restored.
        permissions = Objects.requireNonNull(in.createStringArray());
        rationaleTitle = Objects.requireNonNull(in.readString());
        rationaleDescription = Objects.requireNonNull(in.readString());
        requesting = in.readInt() == 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "RequestPermissions{" +
                "isGroupPermissions=" + isGroupPermissions +
                ", requestCode=" + requestCode +
                ", permissions=" + Arrays.toString(permissions) +
                ", rationaleTitle='" + rationaleTitle + '\'' +
                ", rationaleDescription='" + rationaleDescription + '\'' +
                ", requesting='" + requesting + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isGroupPermissions ? 1 : 0));
        dest.writeInt(requestCode);
        dest.writeStringArray(permissions);
        dest.writeString(rationaleTitle);
        dest.writeString(rationaleDescription);
        dest.writeInt(requesting ? 1 : 0);
    }

    public static final Parcelable.Creator<RequestPermissions> CREATOR = new RequestPermissionsCreator();
    public static class RequestPermissionsCreator implements Parcelable.Creator<RequestPermissions> {
        @Override
        public RequestPermissions createFromParcel(Parcel source) {
            return new RequestPermissions(source);
        }

        @Override
        public RequestPermissions[] newArray(int size) {
            return new RequestPermissions[size];
        }
    }
}
