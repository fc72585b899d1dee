/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, passing each changed value to it.
 * A null return from the function makes the check throw.
 */
package com.skt.tmaptaxi.base.extension;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaObserver implements Observer {
    
    private final Function1 callback;
    
    @Override
    public final void onChanged(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(callback.invoke(t), "invoke(...)");
    }
    
    LambdaObserver(Function1 kfunction1) {
        this.callback = kfunction1;
    }
    
}
