// Stand-in for the content SDK's scene helper j0_2 (the real SDK is not published).
package com.bytedance.sdk.dp.proguard.by;

import android.text.TextUtils;

public class j0_2 {
    public static String b(String category, String source) {
        return TextUtils.isEmpty(source) ? category : source;
    }

    public static String c(String category, String source) {
        return TextUtils.isEmpty(category) ? source : category;
    }
}
