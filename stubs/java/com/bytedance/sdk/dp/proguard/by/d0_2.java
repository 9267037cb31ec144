// Stand-in for the content SDK's JSON helper d0_2 (the real SDK is not published).
package com.bytedance.sdk.dp.proguard.by;

import org.json.JSONException;
import org.json.JSONObject;

public class d0_2 {
    public static void h(JSONObject o, String key, int v) throws JSONException {
        o.put(key, v);
    }

    public static void i(JSONObject o, String key, long v) throws JSONException {
        o.put(key, v);
    }

    public static void j(JSONObject o, String key, Object v) throws JSONException {
        o.put(key, v);
    }

    public static Object v(JSONObject o, String key) {
        return o.opt(key);
    }
}
