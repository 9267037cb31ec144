package com.lorbevio.brise.utils;

import android.content.Context;
import android.location.LocationManager;

import com.elvedex.common.base.AppContext;

public class LocationPermissionUtils {
    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
