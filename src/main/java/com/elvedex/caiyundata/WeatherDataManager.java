/*
 * Reads each stored list from preferences on first access and then returns the same cached object,
 * so a caller that changes the returned list or map changes the cache without saving it. setCities
 * and setWeathers copy their input, replace the cache and write the JSON back; setCities and
 * removeCity also rewrite both push tag city keys.
 */
package com.elvedex.caiyundata;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.models.SettingsModel;
import com.lorbevio.brise.widgets.helper.WidgetHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city list and each city's weather (by city id), kept as JSON in preferences and cached in
 * memory until clear().
 */
public class WeatherDataManager {
    private static final String KEY_CITIES = "CITIES";
    private static final String KEY_WEATHERS = "WEATHERS";
    private static final String KEY_BD_NEWS_WEIGHT = "BD_NEWS_WEIGHT";
    private static final WeatherDataManager instance = new WeatherDataManager();
    private final Gson gson = new Gson();
    private ArrayList<City> cities;
    private HashMap<String, WeatherResponse> weathers;

    public static WeatherDataManager getInstance() {
        return instance;
    }

    /**
     * Returns the live cached list, not a copy; it is an empty list, never null, when nothing is
     * stored.
     */
    public synchronized List<City> getCities() {
        if (cities == null) {
            cities = read(KEY_CITIES, new TypeToken<ArrayList<City>>() {}.getType(), new ArrayList<City>());
        }
        return cities;
    }

    public synchronized void setCities(List<City> list) {
        // Copying keeps later changes to the caller's list out of the cache.
        cities = new ArrayList<>(list);
        saveCities();
    }

    public synchronized void removeCity(City city) {
        // remove uses City equality; City defines no equals, so only the very same object is
        // removed.
        getCities().remove(city);
        saveCities();
    }

    public boolean hasLocationCity() {
        return WidgetHelper.getWidgetCity() != null;
    }

    public synchronized Map<String, WeatherResponse> getWeathers() {
        if (weathers == null) {
            weathers = read(KEY_WEATHERS, new TypeToken<HashMap<String, WeatherResponse>>() {}.getType(), new HashMap<String, WeatherResponse>());
        }
        return weathers;
    }

    public synchronized void setWeathers(Map<String, WeatherResponse> map) {
        weathers = new HashMap<>(map);
        // Only the weathers are written; the push tag keys are left untouched.
        SpHelper.putString(KEY_WEATHERS, gson.toJson(weathers));
    }

    public WeatherResponse getWeatherResponse(City city) {
        // A null city gives null, as does a city id with no stored weather.
        return city == null ? null : getWeathers().get(city.getCityId());
    }

    public SettingsModel getSettings() {
        return SettingsModel.getInstance();
    }

    /**
     * Drops the memory cache; the next read loads the stored lists again.
     */
    public synchronized void clear() {
        cities = null;
        weathers = null;
    }

    public double getBdNewsWeight() {
        // Parses the stored text, the default "1" giving 1.0; stored text that is not a number
        // throws NumberFormatException.
        return Double.parseDouble(SpHelper.getString(KEY_BD_NEWS_WEIGHT, "1"));
    }

    /**
     * Stores the list and makes the widget's city (located, else first) the push tag city.
     */
    private void saveCities() {
        SpHelper.putString(KEY_CITIES, gson.toJson(cities));
        City tagCity = WidgetHelper.getCurrentCity();
        String tagCityId = tagCity == null ? null : tagCity.getCityId();
        // Both push tag keys get the same id, and null is passed when the widget reports no city.
        SpHelper.putString(PrefKeys.OPPO_TAG_KEY, tagCityId);
        SpHelper.putString(PrefKeys.HUAWEI_TAG_KEY, tagCityId);
    }

    /**
     * Gives def when nothing is stored or the JSON decodes to null, e.g. the text "null";
     * malformed JSON throws from Gson.
     */
    private <T> T read(String key, Type type, T def) {
        String json = SpHelper.getString(key, null);
        T value = json == null ? null : gson.<T>fromJson(json, type);
        return value == null ? def : value;
    }
}
