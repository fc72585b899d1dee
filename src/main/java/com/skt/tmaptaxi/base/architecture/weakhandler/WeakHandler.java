/*
 * Handler that passes each message to a weakly held listener, so pending messages don't keep the
 * listener reachable.
 */
package com.skt.tmaptaxi.base.architecture.weakhandler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {

    private WeakReference<Listener> listenerRef;

    public interface Listener {
        void onMessage(Message message);
    }

    public WeakHandler(Listener listener) {
        // Binds to the constructing thread's Looper, which must already exist.
        super();
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message message) {
        WeakHandler.Listener listener = listenerRef.get();
        // Messages that arrive after the listener has been collected are dropped.
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
