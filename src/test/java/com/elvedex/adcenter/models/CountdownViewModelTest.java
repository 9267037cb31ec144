/*
 * Starts countdowns and timeouts on two CountdownViewModel instances and a one-second DelayModel
 * delay. Their values reach observers only when the test idles the main looper. The first model's
 * ticks are collected in ticks, and every other observed value goes into other.
 */
package com.elvedex.adcenter.models;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.lorbevio.brise.model.DelayModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countdown, its timeout and the delay, posted from their threads. */
@RunWith(RobolectricTestRunner.class)
public class CountdownViewModelTest {
    @Test
    public void countdownTicksElseTimesOut() throws Exception {
        CountdownViewModel run = new CountdownViewModel(), never = new CountdownViewModel();
        DelayModel delay = new DelayModel();
        List<Integer> ticks = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        run.countdown.observeForever(ticks::add);
        run.timeout.observeForever(other::add);
        never.countdown.observeForever(other::add);
        delay.delayDone.observeForever(other::add);
        run.startTimeout();
        run.startCountdown();
        never.startTimeout();
        delay.runAfterDelay(1000);
        shadowOf(getMainLooper()).idle();
        assertEquals("[]", other.toString());
        // Polls at most 200 times at 50 ms, about 10 seconds, until the closing -1 tick arrives.
        for (int i = 0; i < 200 && !ticks.contains(-1); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        List<Integer> sorted = new ArrayList<>(ticks);
        sorted.sort(Collections.reverseOrder());
        // Reverse-sorting a copy must give the same list, so the ticks never rise.
        assertEquals(sorted, ticks);
        assertTrue(ticks.size() > 2 && ticks.get(0) > 0);
        assertEquals(-1, (int) ticks.get(ticks.size() - 1));
        assertEquals(Boolean.TRUE, never.timeout.getValue());
        // Of run's timeout, never's countdown and the delay, exactly one true is delivered to
        // other.
        assertEquals("[true]", other.toString());
    }
}
