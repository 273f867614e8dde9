/*
 * Contract for code that must set itself up when an activity is created, given the saved state
 * bundle, which may be null.
 */
package com.quaviro.isdkplugin.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ISDKActvityLifeHandler {
    void initOnActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState);
}
