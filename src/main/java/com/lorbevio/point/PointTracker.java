package com.lorbevio.point;

import com.umeng.analytics.MobclickAgent;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.log.LogRecorder;

public class PointTracker {
    /**
     * Sends the event to analytics and records it.
     */
    public static void trackEvent(String name) {
        MobclickAgent.onEvent(AppContext.getContext(), name);
        LogRecorder.getInstance().record("point:" + name);
    }
}
