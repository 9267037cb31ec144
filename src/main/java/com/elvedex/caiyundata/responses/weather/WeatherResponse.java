package com.elvedex.caiyundata.responses.weather;

import java.io.Serializable;

/**
 * One city's current weather as the app keeps it.
 */
public class WeatherResponse implements Serializable {
    private String weather;
    private int temperature;

    public String getWeather() {
        return weather;
    }

    public int getTemperature() {
        return temperature;
    }
}
