/*
 * An empty event class whose only content is its type.
 */
package com.elvedex.events;

public class TickEvent {
}
