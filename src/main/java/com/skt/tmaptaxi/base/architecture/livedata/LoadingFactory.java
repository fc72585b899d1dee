/*
 * Supplies a new MutableLiveData of Boolean that starts with no value; BaseViewModel wraps
 * INSTANCE in kotlin lazy to hold the loading flag behind getLoading.
 */
package com.skt.tmaptaxi.base.architecture.livedata;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoadingFactory extends FunctionReferenceImpl implements Function0 {
    public static final LoadingFactory INSTANCE = new LoadingFactory();

     @Override
     public Object invoke() {
        return this.create();
    }

     public final MutableLiveData<Boolean> create() {
        return new MutableLiveData<Boolean>();
    }

    LoadingFactory() {
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }
}
