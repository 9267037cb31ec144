package com.lorbevio.brise.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;

/**
 * The home-screen weather widget.
 */
public class WeatherWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        City city = WidgetHelper.getCurrentCity();
        if (city != null) {
            WidgetHelper.updateWidget(context, city, WeatherDataManager.getInstance().getWeatherResponse(city));
        }
    }
}
