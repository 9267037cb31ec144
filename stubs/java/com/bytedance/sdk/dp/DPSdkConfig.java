// Stand-in for the content SDK's DPSdkConfig (the real SDK is not published).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public static class LiveConfig {
    }
}
