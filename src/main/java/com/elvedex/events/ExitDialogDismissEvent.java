/*
 * An empty event class that carries no data, only its type.
 */
package com.elvedex.events;

public class ExitDialogDismissEvent {
}
