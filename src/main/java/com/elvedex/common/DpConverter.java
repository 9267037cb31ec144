package com.elvedex.common;

import android.content.Context;

public class DpConverter {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Parses a decimal int, or gives def when the text is not one.
     */
    public static int toInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
