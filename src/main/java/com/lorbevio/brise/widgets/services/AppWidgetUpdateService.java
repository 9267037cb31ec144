package com.lorbevio.brise.widgets.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorbevio.brise.widgets.WeatherWidgetProvider;

/**
 * Refreshes the widget for the current city.
 */
public class AppWidgetUpdateService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, AppWidgetUpdateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new WeatherWidgetProvider().onUpdate(this, null, null);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
