/*
 * Records screen-off, screen-on and unlock events to LogRecorder.
 */
package com.lorbevio.brise.activitys;

import android.content.Context;

import com.lorbevio.brise.presenters.BriseController;
import com.lorbevio.brise.services.BriseScheduler;
import com.elvedex.common.log.LogRecorder;

/**
 * Screen events from BriseAppReceiver; an unlock starts a brise when one is due.
 */
public class OuterActivityHelper {
    public static void onScreenOff(Context context) {
        LogRecorder.getInstance().record("screen off");
    }

    public static void onScreenOn(Context context) {
        LogRecorder.getInstance().record("screen on");
    }

    public static void onUserPresent(Context context) {
        LogRecorder.getInstance().record("user present");
        // Only an unlock can start a brise. Screen-on alone never does, and BriseScheduler decides
        // whether one is due.
        if (BriseScheduler.isDue()) {
            BriseController.getInstance().startBrise(context);
        }
    }
}
