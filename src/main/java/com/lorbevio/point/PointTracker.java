package com.lorbevio.point;

import com.umeng.analytics.MobclickAgent;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.log.LogRecorder;

import java.util.Map;

public class PointTracker {
    /**
     * Sends the event to analytics and records it.
     */
    public static void trackEvent(String name) {
        MobclickAgent.onEvent(AppContext.getContext(), name);
        LogRecorder.getInstance().record("point:" + name);
    }

    /**
     * Sends the event with its parameters to analytics and records both.
     */
    public static void trackEvent(String name, Map<String, String> params) {
        MobclickAgent.onEvent(AppContext.getContext(), name, params);
        LogRecorder.getInstance().record("point:" + name + params);
    }
}
