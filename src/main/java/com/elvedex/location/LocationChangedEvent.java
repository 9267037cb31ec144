/*
 * Posted with no data by LocationHelper after it saves a new located city.
 */
package com.elvedex.location;

public class LocationChangedEvent {
}
