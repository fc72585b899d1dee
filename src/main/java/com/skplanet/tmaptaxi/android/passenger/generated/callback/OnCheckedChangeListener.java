/*
 * Adapts CompoundButton's checked-change callback to one shared Listener: each instance carries a
 * fixed integer id and forwards it with the button and its new checked value, so one listener can
 * tell many views apart.
 */
package com.skplanet.tmaptaxi.android.passenger.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener listener;
    final int callbackId;


    public OnCheckedChangeListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }


    public interface Listener {
        void onCheckedChanged(int callbackId, CompoundButton view, boolean value);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean value) {
        listener.onCheckedChanged(callbackId, view, value);
    }
}
