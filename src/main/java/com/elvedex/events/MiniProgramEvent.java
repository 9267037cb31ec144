/*
 * An empty event class; its type alone is the message.
 */
package com.elvedex.events;

public class MiniProgramEvent {
}
