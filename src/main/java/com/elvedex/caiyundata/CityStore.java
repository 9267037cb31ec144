package com.elvedex.caiyundata;

import com.elvedex.common.SpHelper;

/**
 * The city text shared with the main app through the content provider.
 */
public class CityStore {
    private static final String KEY_CITY = "SIMPLE_CITY";

    public static void saveCity(String city) {
        SpHelper.putString(KEY_CITY, city);
    }

    public static String getCity() {
        return SpHelper.getString(KEY_CITY, null);
    }
}
