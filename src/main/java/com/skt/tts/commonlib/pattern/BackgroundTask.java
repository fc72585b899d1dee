package com.skt.tts.commonlib.pattern;

/**
 * Base of a task that works on the parameter it is built with.
 */
public class BackgroundTask {

    protected final Object param;

    protected BackgroundTask(Object param) {
        this.param = param;
    }
}
