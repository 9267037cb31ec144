/*
 * Immutable event pairing a City with an int type, both fixed by the constructor.
 */
package com.lorbevio.brise.events;

import com.elvedex.city.City;

public class RealTimeDetailEvent {
    private final City city;
    private final int type;

    public RealTimeDetailEvent(City city, int type) {
        this.city = city;
        this.type = type;
    }

    public City getCity() {
        return city;
    }

    public int getType() {
        return type;
    }
}
