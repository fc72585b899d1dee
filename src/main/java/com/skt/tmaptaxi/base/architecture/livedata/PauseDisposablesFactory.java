/*
 * Supplies a new CompositeDisposable on each invoke; BaseViewModel passes INSTANCE to kotlin lazy,
 * so the container cleared in onPause is built only on first use.
 */
package com.skt.tmaptaxi.base.architecture.livedata;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PauseDisposablesFactory extends FunctionReferenceImpl implements Function0 {
    public static final PauseDisposablesFactory INSTANCE = new PauseDisposablesFactory();

     @Override
     public Object invoke() {
        return this.create();
    }

     public final CompositeDisposable create() {
        return new CompositeDisposable();
    }

    PauseDisposablesFactory() {
        super(0, CompositeDisposable.class, "<init>", "<init>()V", 0);
    }
}
