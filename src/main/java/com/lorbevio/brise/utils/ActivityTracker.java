package com.lorbevio.brise.utils;

import com.elvedex.common.SpHelper;

public class ActivityTracker {
    public static final String KEY_LAST_PAUSE = "LAST_PAUSE_TIME";

    public static void recordPause() {
        SpHelper.putLong(KEY_LAST_PAUSE, System.currentTimeMillis());
    }
}
