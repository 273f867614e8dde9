package com.quaviro.sdk.common.module.unit;

import java.util.Locale;

/**
 * Byte counts as short text for the user: 512 gives "512B", 1258291 gives "1.2MB".
 */
public class FileSize {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }
}
