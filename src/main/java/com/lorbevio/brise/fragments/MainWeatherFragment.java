/*
 * Shows one city's name and weather summary from WeatherDataManager. The city is either set
 * directly or looked up from the manager's list on each request. The lookup prefers the city named
 * by a PushNotificationEvent argument and otherwise takes the first city.
 */
package com.lorbevio.brise.fragments;

import android.text.TextUtils;

import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.common.base.BaseFragment;
import com.lorbevio.brise.events.PushNotificationEvent;

import java.io.Serializable;
import java.util.List;

public class MainWeatherFragment extends BaseFragment {
    private City city;

    public static MainWeatherFragment newInstance() {
        return new MainWeatherFragment();
    }

    public void setCity(City city) {
        this.city = city;
        refresh();
    }

    public City getCity() {
        // A city that was set wins. Otherwise the lookup below runs on every call, because its
        // result is not stored.
        if (city != null) {
            return city;
        }
        List<City> cities = WeatherDataManager.getInstance().getCities();
        if (cities == null || cities.isEmpty()) {
            return null;
        }
        // Example: an event with id 101 returns the listed city whose id is 101. No match, or no
        // event, falls back to the first city.
        Serializable push = getArguments() == null ? null : getArguments().getSerializable("PushNotification");
        if (push instanceof PushNotificationEvent) {
            String id = ((PushNotificationEvent) push).getCityId();
            for (City c : cities) {
                if (TextUtils.equals(c.getCityId(), id)) {
                    return c;
                }
            }
        }
        return cities.get(0);
    }

    public WeatherResponse getWeather() {
        return WeatherDataManager.getInstance().getWeatherResponse(getCity());
    }

    @Override
    protected String text() {
        City c = getCity();
        if (c == null) {
            return "请添加城市";
        }
        WeatherResponse w = getWeather();
        // Without cached weather, only the city name is shown.
        return w == null ? c.getCityName() : c.getCityName() + " " + w.getSummary();
    }
}
