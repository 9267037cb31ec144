package com.lorbevio.brise.services;

/**
 * Stops brise work while the screen is off.
 */
public class ScreenOffHandler {
    private static ScreenOffHandler instance;

    public static synchronized ScreenOffHandler getInstance() {
        if (instance == null) {
            instance = new ScreenOffHandler();
        }
        return instance;
    }

    public void stop() {
        BriseScheduler.cancelPending();
    }

    public void release() {
        synchronized (ScreenOffHandler.class) {
            instance = null;
        }
    }
}
