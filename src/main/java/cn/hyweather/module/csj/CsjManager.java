/*
 * Holds one eagerly created shared instance that forwards the permission request for the given
 * application to the ad SDK's manager.
 */
package cn.hyweather.module.csj;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class CsjManager {
    private static final CsjManager instance = new CsjManager();

    public static CsjManager getInstance() {
        return instance;
    }

    public void requestPermissionIfNecessary(Application app) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(app);
    }
}
