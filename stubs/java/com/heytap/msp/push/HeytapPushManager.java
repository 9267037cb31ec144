// Stand-in for the OPPO push SDK's HeytapPushManager (the real SDK is not on Maven Central).
package com.heytap.msp.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import com.heytap.msp.push.callback.ICallBackResultService;
import java.util.Locale;
import java.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HeytapPushManager {
    static Logger LOGGER = LoggerFactory.getLogger("HeytapPushManager");
    private static Context context;
    private static ICallBackResultService callback;
    private static String registerId;

    private HeytapPushManager() {
    }

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isSupportPush() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return m.equals("oppo") || m.equals("realme") || m.equals("oneplus");
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService cb) {
        if (context == null && ctx != null) {
            init(ctx, false);
        }
        callback = cb;
        final boolean supported = isSupportPush();
        if (supported && registerId == null) {
            // The register ID is a random hex string made here and kept only in memory, so it
            // changes with each process; the real SDK gets its ID from the vendor's push service.
            registerId = UUID.randomUUID().toString().replace("-", "");
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onRegister(supported ? 0 : -1, supported ? registerId : null);
                }
            }
        });
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void getNotificationStatus() {
        final ICallBackResultService cb = callback;
        if (cb == null || context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final int status = nm != null && nm.areNotificationsEnabled() ? 0 : 1;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onGetNotificationStatus(0, status);
            }
        });
    }

    public static void openNotificationSettings() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only logs, where the real SDK asks the user for notification permission.
     */
    public static void requestNotificationPermission() {
        LOGGER.info("stand-in push SDK cannot show the notification permission prompt");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
