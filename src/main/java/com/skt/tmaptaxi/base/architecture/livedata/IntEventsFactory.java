/*
 * Supplies a new LiveEvent of Integer on each invoke; BaseViewModel wraps INSTANCE in kotlin lazy
 * for the integer events that screens read through getIntLiveData.
 */
package com.skt.tmaptaxi.base.architecture.livedata;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class IntEventsFactory extends FunctionReferenceImpl implements Function0 {
    public static final IntEventsFactory INSTANCE = new IntEventsFactory();

     @Override
     public Object invoke() {
        return this.create();
    }

     public final LiveEvent<Integer> create() {
        return new LiveEvent<Integer>();
    }

    IntEventsFactory() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
