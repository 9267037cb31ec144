/*
 * Marker event with no data; its type alone carries the meaning.
 */
package com.lorbevio.brise.events;

public class LocationPermissionRequestEvent {
}
