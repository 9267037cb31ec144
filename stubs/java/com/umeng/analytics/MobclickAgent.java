// Stand-in for the Umeng analytics MobclickAgent (logs only; the real SDK is not on Maven Central).
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MobclickAgent {
    static Logger LOGGER = LoggerFactory.getLogger("MobclickAgent");

    private MobclickAgent() {
    }

    public static void onKillProcess(Context context) {
        LOGGER.info("onKillProcess");
    }

    public static void onEvent(Context context, String eventId) {
        LOGGER.info("onEvent {}", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        LOGGER.info("onEvent {} {}", eventId, params);
    }

    public static void reportError(Context context, String error) {
        LOGGER.warn("reportError {}", error);
    }
}
