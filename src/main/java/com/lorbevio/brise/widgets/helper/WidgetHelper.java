package com.lorbevio.brise.widgets.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.widgets.WeatherWidgetProvider;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.common.SpHelper;
import com.elvedex.common.ToastHelper;

import java.util.List;

import res.R;

public class WidgetHelper {
    private static final String KEY_GUIDE_SHOWN = "WIDGET_GUIDE_SHOWN";

    /**
     * The located city, which the widget follows; null without one.
     */
    public static City getWidgetCity() {
        for (City c : WeatherDataManager.getInstance().getCities()) {
            if (c.isLocated()) {
                return c;
            }
        }
        return null;
    }

    /**
     * The first city of the list, or null.
     */
    public static City getDefaultCity() {
        List<City> cities = WeatherDataManager.getInstance().getCities();
        return cities.isEmpty() ? null : cities.get(0);
    }

    /**
     * The city the widget and the notification show.
     */
    public static City getCurrentCity() {
        City city = getWidgetCity();
        return city != null ? city : getDefaultCity();
    }

    private static ComponentName provider(Context context) {
        return new ComponentName(context, WeatherWidgetProvider.class);
    }

    public static boolean hasWidget(Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(provider(context)).length > 0;
    }

    /**
     * A widget is only of use once there is a city.
     */
    public static boolean isWidgetNeeded(Context context) {
        return !WeatherDataManager.getInstance().getCities().isEmpty();
    }

    public static boolean requestPinWidget(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        return manager.isRequestPinAppWidgetSupported() && manager.requestPinAppWidget(provider(activity), null, null);
    }

    /**
     * Tells once how to add the widget, while there is none.
     */
    public static void showAddWidgetGuide(Activity activity) {
        if (!hasWidget(activity) && !SpHelper.getBoolean(KEY_GUIDE_SHOWN, false)) {
            SpHelper.putBoolean(KEY_GUIDE_SHOWN, true);
            ToastHelper.show("长按桌面空白处，可添加天气小组件");
        }
    }

    public static void updateWidget(Context context, City city, WeatherResponse weather) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        views.setTextViewText(R.id.widget_city, city.getCityName());
        views.setTextViewText(R.id.widget_weather, weather == null ? "--" : weather.getSummary());
        views.setOnClickPendingIntent(R.id.widget_city, homeIntent(context, "action_widget"));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(manager.getAppWidgetIds(provider(context)), views);
    }

    /**
     * Opens the home screen with the given action, as startWithAction does.
     */
    public static PendingIntent homeIntent(Context context, String action) {
        Intent intent = new Intent(context, HomeActivity.class).putExtra("action", action);
        return PendingIntent.getActivity(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
