package com.lorbevio.brise.services;

import android.os.Handler;
import android.os.Looper;

import com.lorbevio.brise.presenters.BriseController;
import com.elvedex.common.SpHelper;
import com.elvedex.common.base.AppContext;
import com.elvedex.models.SettingsModel;

/**
 * When the next brise is due, and the posted attempts: a retry soon after a failure, the next
 * one an interval after a success.
 */
public class BriseScheduler {
    public static final String KEY_NEXT_TIME = "BRISE_NEXT_TIME";
    static final long RETRY_DELAY = 30_000L;
    static final long NEXT_DELAY = 60 * 60_000L;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable attempt = () -> BriseController.getInstance().startBrise(AppContext.getContext());

    public static boolean isDue() {
        return System.currentTimeMillis() >= SpHelper.getLong(KEY_NEXT_TIME, 0L);
    }

    public static void onFailed() {
        SettingsModel.getInstance().setBriseStatus(SettingsModel.getInstance().getBriseStatus() + 1);
        cancelPending();
        handler.postDelayed(attempt, RETRY_DELAY);
    }

    public static void cancelPending() {
        handler.removeCallbacks(attempt);
    }

    public static void resetRetry() {
        SettingsModel.getInstance().setBriseStatus(0);
    }

    public static void scheduleNext() {
        SpHelper.putLong(KEY_NEXT_TIME, System.currentTimeMillis() + NEXT_DELAY);
        handler.postDelayed(attempt, NEXT_DELAY);
    }
}
