/*
 * Keeps one shared instance that stamps the time of the latest full-screen ad show in preferences.
 */
package com.elvedex;

import com.elvedex.common.SpHelper;

public class AdFlowController {
    public static final String KEY_LAST_FULL_SCREEN = "LAST_FULL_SCREEN_SHOW";
    private static final AdFlowController instance = new AdFlowController();

    public static AdFlowController getInstance() {
        return instance;
    }

    /**
     * Records when a full-screen ad was last shown.
     */
    public void beforeFullScreenShow() {
        // Milliseconds since the epoch; each call overwrites the previous stamp.
        SpHelper.putLong(KEY_LAST_FULL_SCREEN, System.currentTimeMillis());
    }
}
