/*
 * Gathers small static helpers: paths and package checks on a Context, empty tests, four boolean
 * switches read from SpHelper that default to false, a dislike timestamp per code id, and the
 * permission guide launcher. The switches and the timestamp share SpHelper's one preferences file
 * with the rest of the app.
 */
package com.elvedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorbevio.brise.activitys.FilteredLocationPermissionCallback;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.dialogs.PermissionDialog;
import com.elvedex.common.ActivityStack;
import com.elvedex.common.SpHelper;

import java.util.Collection;

public class SharedPrefsUtils {
    public static final String KEY_NEW_UI = "NEW_UI";
    public static final String KEY_NO_NEED_WALLPAPER = "NO_NEED_WALLPAPER";
    public static final String KEY_SKIP_COPY = "SKIP_COPY";
    public static final String KEY_WALLPAPER_OFF = "WALLPAPER_OFF";

    public static String getLogPath(Context context) {
        // Ends with a slash, so callers append a file name directly, as LogRecorder does with
        // "record".
        return context.getFilesDir().getAbsolutePath() + "/log/";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Null counts as empty.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNewUiEnabled() {
        return SpHelper.getBoolean(KEY_NEW_UI, false);
    }

    public static boolean isNoNeedWallpaper() {
        return SpHelper.getBoolean(KEY_NO_NEED_WALLPAPER, false);
    }

    public static boolean isSkipCopy() {
        return SpHelper.getBoolean(KEY_SKIP_COPY, false);
    }

    public static boolean isWallpaperOff() {
        return SpHelper.getBoolean(KEY_WALLPAPER_OFF, false);
    }

    public static void saveDislikeTime(String codeId, long time) {
        // One key per code id, e.g. code "123" is stored under DISLIKE_TIME_123.
        SpHelper.putLong("DISLIKE_TIME_" + codeId, time);
    }

    /**
     * Shows the permission guide (location, storage and phone) over the home screen. Each answer
     * raises the HomeActivity.KEY_HOME_CHECK_PERMISSION_TIME counter by one.
     */
    public static void showPermissionGuide() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Does nothing unless the current activity is the home screen, including when no activity
        // is tracked.
        if (activity instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) activity;
            // The counter's stored value, 0 when unset, is read now and handed to the callback.
            PermissionDialog.show(home.getSupportFragmentManager(), true, true, true, new FilteredLocationPermissionCallback(home, SpHelper.getInt(HomeActivity.KEY_HOME_CHECK_PERMISSION_TIME, 0), false));
        }
    }
}
