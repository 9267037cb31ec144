/*
 * An event carrying one public final city id, which may be null.
 */
package com.elvedex.common.events;

public class WidgetRefreshEvent {
    public final String cityId;

    public WidgetRefreshEvent(String cityId) {
        this.cityId = cityId;
    }
}
