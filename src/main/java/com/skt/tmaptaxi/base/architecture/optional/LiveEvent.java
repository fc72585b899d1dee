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
 * A LiveData for one-off events: each value set is delivered once to each observer that is there
 * when it is set (a value set before any observer goes to the first one), and is not replayed when
 * an observer subscribes again (for example after a configuration change).
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    /** True while the last value has reached no observer. */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private int count;

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            private int seen = pending.get() ? count - 1 : count;

            @Override
            public void onChanged(T value) {
                if (seen < count) {
                    seen = count;
                    pending.set(false);
                    observer.onChanged(value);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        count++;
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
