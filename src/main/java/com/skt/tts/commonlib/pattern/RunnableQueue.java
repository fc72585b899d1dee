package com.skt.tts.commonlib.pattern;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted runnables on the main thread after the delay; a repeating queue runs each of them
 * again every delay until cancelled. Posting adds to what is pending.
 */
public class RunnableQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay;
    private final boolean repeat;

    public RunnableQueue(long delay) {
        this(delay, false);
    }

    public RunnableQueue(long delay, boolean repeat) {
        this.delay = delay;
        this.repeat = repeat;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void post(final Runnable runnable) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (repeat) {
                    handler.postDelayed(this, delay);
                }
                runnable.run();
            }
        }, delay);
    }

    public void schedule(Runnable runnable) {
        post(runnable);
    }

    public void start(Runnable runnable) {
        post(runnable);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void clear() {
        cancel();
    }

    public void stop() {
        cancel();
    }
}
