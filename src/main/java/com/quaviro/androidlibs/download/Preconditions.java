/*
 * Null checks that return the reference unchanged so a call can wrap an expression inline. A null
 * argument throws NullPointerException, with the message if one is given.
 */
package com.quaviro.androidlibs.download;

import androidx.annotation.NonNull;

public final class Preconditions {

    @NonNull
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    @NonNull
    public static <T> T checkNotNull(T reference, @NonNull Object errorMessage) {
        // String.valueOf is applied only on failure, so the message object is not converted on the
        // normal path.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
