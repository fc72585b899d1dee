/*
 * Adapts View clicks to one shared Listener: each instance holds a fixed integer id and passes it
 * with the clicked view to _internalCallbackOnClick, letting one listener serve many views.
 */
package com.skplanet.tmaptaxi.android.passenger.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener listener;
    final int callbackId;


    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }


    public interface Listener {
        void _internalCallbackOnClick(int callbackId, View view);
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }
}
