/*
 * Drives a repeating tick: each message handled while running is true clears the queue, schedules
 * the next message 15 seconds later and posts a TickEvent on the default EventBus.
 */
package com.lorbevio.brise.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.elvedex.events.TickEvent;

import org.greenrobot.eventbus.EventBus;

public class TickHandler extends Handler {
    /**
     * Setting this false stops the loop at the next handled message, because no further delay is
     * then scheduled.
     */
    boolean running = false;
    public TickHandler(Looper looper) {
        super(looper);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Clearing first keeps a single pending tick, so extra sends do not start parallel chains.
        removeCallbacksAndMessages(null);
        if(running) {
            sendEmptyMessageDelayed(0, 15000L);
            EventBus.getDefault().post(new TickEvent());
        }
    }
}
