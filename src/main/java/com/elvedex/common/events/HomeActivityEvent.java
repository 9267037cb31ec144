/*
 * An empty event class that carries no data, only its type.
 */
package com.elvedex.common.events;

public class HomeActivityEvent {
}
