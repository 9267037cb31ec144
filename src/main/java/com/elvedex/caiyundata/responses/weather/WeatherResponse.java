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

    /**
     * The weather and temperature as the widget, the notification and the home screen show them.
     */
    public String getSummary() {
        return weather + " " + temperature + "°";
    }
}
