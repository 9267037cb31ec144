/*
 * Keeps flags and last-run dates in SpHelper for the home screen's wallpaper guide, widget add and
 * update check. The daily gates compare a stored date string with DateUtils.getDateString(0). The
 * can and needs methods only read the state; the matching mark method must be called to close a
 * gate for the day.
 */
package com.lorbevio.brise.presenters;

import android.content.Context;

import com.lorbevio.brise.dialogs.DialogState;
import com.lorbevio.brise.utils.DateUtils;
import com.elvedex.common.SpHelper;

/**
 * The once-a-day and once-ever gates of the home screen's guides.
 */
public class HomeGuideHelper {
    static final String KEY_WALLPAPER_GUIDE_DAY = "WALLPAPER_GUIDE_DAY";
    static final String KEY_WALLPAPER_SET = "VIDEO_WALLPAPER_SET";
    static final String KEY_WIDGET_AUTO_ADD = "WIDGET_AUTO_ADD_DONE";
    static final String KEY_WIDGET_ADD_DAY = "WIDGET_ADD_DAY";
    static final String KEY_WIDGET_EXISTS = "WIDGET_EXISTS";
    static final String KEY_UPDATE_DAY = "UPDATE_CHECK_DAY";

    /**
     * True when nothing is stored or the stored date differs from today's, so a gate reopens as
     * soon as the date string changes.
     */
    private static boolean notToday(String key) {
        return !DateUtils.getDateString(0).equals(SpHelper.getString(key, null));
    }

    /**
     * Stores today's string, so later calls on the same day see notToday as false.
     */
    private static void markToday(String key) {
        SpHelper.putString(key, DateUtils.getDateString(0));
    }

    public static boolean canShowWallpaperGuide() {
        return notToday(KEY_WALLPAPER_GUIDE_DAY);
    }

    public static void onWallpaperPreviewed() {
        // The wallpaper guide closes for the day only once a preview happens, not when the guide
        // is merely shown.
        markToday(KEY_WALLPAPER_GUIDE_DAY);
    }

    public static void onVideoWallpaperRunning() {
        SpHelper.putBoolean(KEY_WALLPAPER_SET, true);
    }

    /**
     * True once the video wallpaper has been seen running.
     */
    public static boolean hasWallpaper(Context context) {
        // Set by onVideoWallpaperRunning and never cleared in this class.
        return SpHelper.getBoolean(KEY_WALLPAPER_SET, false);
    }

    public static boolean isWidgetAutoAddDone() {
        return SpHelper.getBoolean(KEY_WIDGET_AUTO_ADD, false);
    }

    /**
     * The automatic add is tried once ever.
     */
    public static void prepareWidgetAdd(Context context) {
        // The done flag is set before any add is attempted, so isWidgetAutoAddDone is true even if
        // the add then fails.
        SpHelper.putBoolean(KEY_WIDGET_AUTO_ADD, true);
    }

    public static boolean canAddWidget() {
        return notToday(KEY_WIDGET_ADD_DAY);
    }

    public static void markWidgetAddTried() {
        markToday(KEY_WIDGET_ADD_DAY);
    }

    public static void markWidgetExists() {
        SpHelper.putBoolean(KEY_WIDGET_EXISTS, true);
    }

    public static boolean needsUpdateCheck() {
        return notToday(KEY_UPDATE_DAY);
    }

    /**
     * Not while a permission dialog is up.
     */
    public static boolean canShowUpdateCheck() {
        // Reads the flag that PermissionDialog sets in show and clears on dismiss or destroy.
        return !DialogState.showing;
    }

    public static void markUpdateChecked() {
        markToday(KEY_UPDATE_DAY);
    }
}
