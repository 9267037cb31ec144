/*
 * Reads system properties; isMiui is true when the MIUI version-name property is neither null nor
 * empty.
 */
package com.drarivio.utils;

import android.os.SystemProperties;
import android.text.TextUtils;

public class RomUtils {
    public static String getSystemProperty(String name) {
        return SystemProperties.get(name);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }
}
