// Stand-in for the Pangolin ad SDK's TTAdManager (the real SDK is not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TTAdManager {
    static Logger LOGGER = LoggerFactory.getLogger("TTAdManager");

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new StubAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        LOGGER.info("stand-in ad SDK asks for no permissions");
    }
}
