/*
 * Sends one tracking point per ad event, named by a fixed prefix plus the code id, e.g.
 * trackShow("123") sends "ad_show_123" and a null id gives "ad_show_null".
 */
package com.elvedex;

import com.lorbevio.point.PointTracker;

/**
 * Ad events, tracked as points named by event and code id.
 */
public class AdEventTracker {
    public static void trackRequest(String codeId) {
        PointTracker.trackEvent("ad_request_" + codeId);
    }

    public static void trackShow(String codeId) {
        PointTracker.trackEvent("ad_show_" + codeId);
    }

    public static void trackClick(String codeId) {
        PointTracker.trackEvent("ad_click_" + codeId);
    }

    public static void trackError(String codeId) {
        PointTracker.trackEvent("ad_error_" + codeId);
    }
}
