package com.skt.tmaptaxi.base.extension;

import androidx.lifecycle.Observer;

import f.f.a.Function1;
import f.f.b.Intrinsics;

/**
 * Passes every LiveData value, including null, straight to the callback.
 */
final class LambdaObserver implements Observer {
    
    private final Function1 callback;
    
    @Override
    public final void onChanged(Object t) {
        Intrinsics.b(callback.invoke(t), "invoke(...)");
    }
    
    LambdaObserver(Function1 kfunction1) {
        this.callback = kfunction1;
    }
    
}
