/*
 * An empty event class whose only content is its type.
 */
package com.elvedex.common.events;

public class AddWidgetEvent {
}
