package com.quaviro.androidlibs.download;

import android.content.Context;

/**
 * Looks up resources by name in the context's own package. Each getter returns 0 when no resource
 * of that name and type exists.
 */
public class ResUtil {
    public static int style(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int view(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
