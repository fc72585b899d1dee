/*
 * Adapts the data-binding text-change callback to one shared Listener: each instance stores a
 * fixed integer id and forwards it to _internalCallbackOnTextChanged, along with the text, the
 * start offset, the replaced length and the inserted count.
 */
package com.skplanet.tmaptaxi.android.passenger.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    final Listener listener;
    final int callbackId;


    public OnTextChanged(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }


    public interface Listener {
        void _internalCallbackOnTextChanged(int callbackId, CharSequence s, int start, int before, int count);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener._internalCallbackOnTextChanged(callbackId, s, start, before, count);
    }
}
