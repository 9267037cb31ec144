/*
 * Picks the newest cached fix across enabled providers, reverse-geocodes it when it can, and
 * builds a located City from it. The new list is that city followed by every non-located city in
 * stored order, saved through WeatherDataManager, after which a LocationChangedEvent is posted. No
 * fresh fix is requested, so a device with no cached fix fails.
 */
package com.elvedex.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;
import com.elvedex.common.ToastHelper;
import com.elvedex.common.base.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns the newest last known location into the located city at the head of the city list.
 */
public class LocationHelper {
    static Logger logger = LoggerFactory.getLogger("LocationHelper");
    private static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        return instance;
    }

    public void startLocation(String source) {
        logger.info("startLocation from {}", source);
        // Not silent, so a failure here shows the toast.
        startLocation(false);
    }

    /**
     * Unless silent, a failure to locate is toasted.
     */
    public void startLocation(boolean silent) {
        Context context = AppContext.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            // getProviders(true) lists enabled providers only; the later fix time wins, e.g. fixes
            // at 1000 and 1500 ms pick the 1500 one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            // A missing permission ends the loop but keeps any fix already found.
            logger.info("no location permission");
        }
        if (last == null) {
            if (!silent) {
                // Toasts a fixed message, then returns with the city list unchanged.
                ToastHelper.show("定位失败");
            }
            return;
        }
        String lat = String.valueOf(last.getLatitude());
        String lon = String.valueOf(last.getLongitude());
        Address address = null;
        try {
            // Asks for at most one address; any failure, such as no network or no geocoder, leaves
            // address null.
            List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            logger.info("geocoder failed", e);
        }
        // The id is "lon,lat", e.g. "116.4,39.9", and the region code is null; without an address
        // the province, city and district are empty strings.
        City located = new City(lon + "," + lat, null, true,
                address == null ? "" : address.getAdminArea(),
                address == null ? "" : address.getLocality(),
                address == null ? "" : address.getSubLocality(), lat, lon);
        List<City> cities = new ArrayList<>();
        cities.add(located);
        for (City c : WeatherDataManager.getInstance().getCities()) {
            // Drops any older located city so only the new one sits at the head.
            if (!c.isLocated()) {
                cities.add(c);
            }
        }
        // setCities also rewrites the push tag city keys before the event is posted.
        WeatherDataManager.getInstance().setCities(cities);
        EventBus.getDefault().post(new LocationChangedEvent());
    }
}
