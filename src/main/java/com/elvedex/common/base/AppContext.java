/*
 * Keeps the application in one static field; all three getters return that same object, null until
 * set is called.
 */
package com.elvedex.common.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once by the application's onCreate.
 */
public class AppContext {
    private static Application app;

    /**
     * A later call replaces the stored application.
     */
    public static void set(Application application) {
        app = application;
    }

    public static Application getInstance() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Application getApp() {
        return app;
    }
}
