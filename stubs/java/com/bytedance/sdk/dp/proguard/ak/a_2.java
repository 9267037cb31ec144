// Stand-in for the content SDK's event sink a_2 (the real SDK is not published).
package com.bytedance.sdk.dp.proguard.ak;

import org.json.JSONObject;

public interface a_2 {
    void a(String event, JSONObject params);
}
