// Stand-in for the StatusBarUtil library (only the drawer transparent status bar call is needed).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;
import androidx.drawerlayout.widget.DrawerLayout;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void C(Activity activity, DrawerLayout drawerLayout) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (drawerLayout != null) {
            drawerLayout.setFitsSystemWindows(false);
        }
    }
}
