package com.lorbevio.brise.services;

import com.elvedex.common.SpHelper;

public class BriseResultRecorder {
    public static final String KEY_LAST_SUCCESS = "BRISE_LAST_SUCCESS";
    public static final String KEY_OVER_LIMIT = "BRISE_OVER_LIMIT";

    public static void onSuccess() {
        SpHelper.putLong(KEY_LAST_SUCCESS, System.currentTimeMillis());
    }

    /**
     * Records the time and ends the retries; the next brise waits for an unlock when one is due.
     */
    public static void onOverLimit() {
        SpHelper.putLong(KEY_OVER_LIMIT, System.currentTimeMillis());
        BriseScheduler.resetRetry();
    }
}
