package com.drarivio.utils;

import android.text.TextUtils;

public class BuildUtils {
    /**
     * 获取当前运行设备的SDK版本
     */
    public static double getSdkVersion() {
        // SDK_INT is widened to double, so API 30 returns 30.0; all five getters return the same
        // value.
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前运行设备的SDK版本
     */
    public static double getSdkLevel() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前运行设备的API版本号
     */
    public static double getApiLevel() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前运行设备的版本号
     */
    public static double getSdkRelease() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前运行设备的SDK版本号
     */
    public static double getSdkCode() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 判断是huawei手机
     */
    public static boolean isEmui() {
        String emuiVer = RomUtils.getSystemProperty("ro.build.version.emui");
        // A null, empty or single-character property counts as not EMUI.
        return emuiVer != null && emuiVer.length() > 1;
    }

    /**
     * 判断鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Any reflection failure, such as the class being absent, yields false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 小米手机
     */
    public static boolean isXiaomi() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // Matching is case-insensitive; a null or empty manufacturer yields false.
        return !TextUtils.isEmpty(manufacturer)
                && manufacturer.toLowerCase().equals(
                "Xiaomi".toLowerCase());
    }

    /**
     * 判断miui
     */
    public static boolean isMiui() {
        return RomUtils.isMiui();
    }
}
