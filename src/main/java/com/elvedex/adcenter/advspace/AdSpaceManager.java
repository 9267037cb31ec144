/*
 * Binds one activity and listener, then on load checks the launcher slot through a SlotGate and
 * asks the Pangolin full-screen video loader for the ad. The loader's show is passed on as loaded
 * followed by show, close is passed through, and fail and dislike reach the listener as nothing,
 * so a failed load stays silent.
 */
package com.elvedex.adcenter.advspace;

import android.app.Activity;
import android.view.View;

import com.elvedex.AppLifecycleHelper;
import com.elvedex.adcenter.providers.pangolin.PangolinFullScreenVideoLoader;
import com.elvedex.models.items.SlotGate;
import com.elvedex.models.items.SlotKeys;

import adcallback.AdLoadCallback;

/**
 * The launch ad of the home screen: a full-screen video in the launcherApp slot.
 */
public class AdSpaceManager {
    private final Activity activity;
    private final AdLoadCallback.Listener listener;

    private AdSpaceManager(Activity activity, AdLoadCallback.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only constructs the manager; nothing is requested until load is called.
     */
    public static AdSpaceManager show(Activity activity, AdLoadCallback.Listener listener) {
        return new AdSpaceManager(activity, listener);
    }

    /**
     * Requests the ad only when the slot has an id and is enabled.
     */
    public void load() {
        SlotGate gate = new SlotGate();
        // The gate learns whether a main screen is registered before it is asked for the slot id
        // and state.
        gate.setInside(AppLifecycleHelper.getInstance().isInside());
        String codeId = gate.getSlotId(SlotKeys.LAUNCHER_APP);
        // A missing id or a disabled slot returns with no call to the listener at all.
        if (codeId == null || !gate.isSlotEnabled(SlotKeys.LAUNCHER_APP)) {
            return;
        }
        PangolinFullScreenVideoLoader.create().loadAd(activity, codeId, new AdLoadCallback() {
            public void onShow(View view) {
                // Loaded is reported right before show, so the listener hears both only when the
                // ad actually appears.
                listener.onLoaded();
                listener.onShow(view);
            }

            public void onClose() {
                listener.onClose();
            }

            public void onFail() {
            }

            public void onDislike() {
            }
        });
    }
}
