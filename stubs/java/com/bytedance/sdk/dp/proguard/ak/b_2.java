// Stand-in for the content SDK's event logger b_2 (the real SDK is not published).
package com.bytedance.sdk.dp.proguard.ak;

import java.util.List;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class b_2 {
    static Logger LOGGER = LoggerFactory.getLogger("b_2");

    public static class a {
        public static void b(String event, String category, JSONObject params, List<a_2> sinks) {
            LOGGER.info("event {} category {} params {}", event, category, params);
            if (sinks != null) {
                for (a_2 sink : sinks) {
                    sink.a(event, params);
                }
            }
        }
    }
}
