/*
 * Event carrying a city id. It is Serializable, so MainWeatherFragment can read it from a Bundle
 * under "PushNotification".
 */
package com.lorbevio.brise.events;

import java.io.Serializable;

public class PushNotificationEvent implements Serializable {
    private final String cityId;

    public PushNotificationEvent(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
}
