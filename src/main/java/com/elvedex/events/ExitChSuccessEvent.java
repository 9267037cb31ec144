/*
 * An event carrying one flag, fixed at construction, read by shouldFinish.
 */
package com.elvedex.events;

public class ExitChSuccessEvent {
    private final boolean finish;

    public ExitChSuccessEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean shouldFinish() {
        return finish;
    }
}
