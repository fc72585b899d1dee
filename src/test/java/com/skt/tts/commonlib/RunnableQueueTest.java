/*
 * Checks RunnableQueue's timing on the main looper with Robolectric's controlled clock. A one-shot
 * post runs exactly at its delay and only once, a repeating queue runs every period until it is
 * cancelled, and clear followed by post keeps only the last runnable.
 */
package com.skt.tts.commonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.skt.tts.commonlib.pattern.RunnableQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RunnableQueueTest {

    private int runs;

    /**
     * idleFor moves the looper clock forward and runs every task due by then.
     */
    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void postRunsOnceAfterTheDelay() {
        RunnableQueue queue = new RunnableQueue(2000);
        queue.post(() -> runs++);
        advance(1999);
        assertEquals(0, runs);
        advance(1);
        assertEquals(1, runs);
        advance(10000);
        assertEquals(1, runs);
    }

    @Test
    public void repeatingQueueRunsEveryDelayUntilCancelled() {
        RunnableQueue queue = new RunnableQueue(100, true);
        queue.start(() -> runs++);
        advance(350);
        // Runs at 100, 200 and 300 ms fall within 350 ms, so there are three; after cancel, no
        // more arrive.
        assertEquals(3, runs);
        queue.cancel();
        advance(1000);
        assertEquals(3, runs);
    }

    @Test
    public void clearThenPostDebouncesToTheLastPost() {
        RunnableQueue queue = new RunnableQueue(300);
        queue.post(() -> runs += 1);
        advance(200);
        queue.clear();
        queue.post(() -> runs += 10);
        // The second post's delay counts from its own post at 200 ms, so it fires at 500 ms and
        // adds 10; the cleared first runnable, due at 300 ms, never adds 1.
        advance(299);
        assertEquals(0, runs);
        advance(1);
        assertEquals(10, runs);
    }
}
