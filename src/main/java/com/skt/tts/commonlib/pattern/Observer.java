package com.skt.tts.commonlib.pattern;

/**
 * Told by a model each time it notifies a change; the model passes itself.
 */
public interface Observer {
    void onStateChanged(Observable observable);
}
