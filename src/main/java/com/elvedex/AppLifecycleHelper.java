/*
 * Keeps one shared flag that register sets and that the observer it attaches clears when that
 * activity's lifecycle reaches ON_DESTROY.
 */
package com.elvedex;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;

/**
 * Tells whether the user is inside the app: from the register of a main screen until it is
 * destroyed.
 */
public class AppLifecycleHelper {
    private static final AppLifecycleHelper instance = new AppLifecycleHelper();
    private boolean inside = false;

    public static AppLifecycleHelper getInstance() {
        return instance;
    }

    public void register(FragmentActivity activity) {
        inside = true;
        // Each register adds a new observer, so the destroy of any registered activity clears the
        // flag, even while another registered activity is still alive.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Only ON_DESTROY matters; pauses and stops leave the user counted as inside.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    inside = false;
                }
            }
        });
    }

    public boolean isInside() {
        return inside;
    }
}
