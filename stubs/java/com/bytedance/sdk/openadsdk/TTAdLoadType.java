// Stand-in for the Pangolin ad SDK's TTAdLoadType (the real SDK is not on Maven Central).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
