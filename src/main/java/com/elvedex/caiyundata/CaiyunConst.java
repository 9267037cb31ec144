package com.elvedex.caiyundata;

import com.elvedex.city.City;

import java.util.List;

public class CaiyunConst {
    /**
     * Id of the city at the head of the stored list, or null when there is none.
     */
    public static String getLastCityId() {
        List<City> cities = WeatherDataManager.getInstance().getCities();
        return cities.isEmpty() ? null : cities.get(0).getCityId();
    }
}
