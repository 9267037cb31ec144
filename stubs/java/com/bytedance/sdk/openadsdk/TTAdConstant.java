// Stand-in for the Pangolin ad SDK's TTAdConstant (the real SDK is not on Maven Central).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
