/*
 * Immutable event carrying a date index string, fixed at construction.
 */
package com.lorbevio.brise.events;

public class WeatherDetailEvent {
    private final String dateIndex;

    public WeatherDetailEvent(String dateIndex) {
        this.dateIndex = dateIndex;
    }

    public String getDateIndex() {
        return dateIndex;
    }
}
