/*
 * Each accessor fetches the private "brise" preferences file through AppContext on every call, so
 * AppContext must be set first. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.elvedex.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvedex.common.base.AppContext;

/**
 * The app's preferences, in one file.
 */
public class SpHelper {
    private static SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences("brise", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * Leaves any existing value under the key alone; e.g. with 5 stored, putIntIfAbsent(key, 9)
     * keeps 5.
     */
    public static void putIntIfAbsent(String key, int value) {
        if (!sp().contains(key)) {
            putInt(key, value);
        }
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
