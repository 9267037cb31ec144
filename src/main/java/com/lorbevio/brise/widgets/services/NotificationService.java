package com.lorbevio.brise.widgets.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorbevio.brise.widgets.notification.NotificationHelper;

/**
 * Refreshes the weather notification for the current city.
 */
public class NotificationService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, NotificationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationHelper.refreshNotification(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
