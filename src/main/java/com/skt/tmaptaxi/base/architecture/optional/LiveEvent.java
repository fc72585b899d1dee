package com.skt.tmaptaxi.base.architecture.optional;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData for one-off events: each value set is delivered once, to one observer, and is not
 * replayed when an observer subscribes again (for example after a configuration change).
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Sets on this event each value that source takes from now on, mapped; returns this event.
     */
    @MainThread
    public <S> LiveEvent<T> mapFrom(LiveData<S> source, final Function1<? super S, ? extends T> mapper) {
        source.observeForever(new Observer<S>() {
            @Override
            public void onChanged(S value) {
                setValue(mapper.invoke(value));
            }
        });
        return this;
    }
}
