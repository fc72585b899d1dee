/*
 * Base view model that owns three RxJava subscription containers: one cleared on pause, one
 * cleared on stop, and one disposed when the model is cleared. It also owns live data for a
 * loading flag and for string and integer events, and every one of these objects is built lazily
 * on first use. Subclasses add each subscription to the container that matches how long it should
 * live. Screens read the flag and the events through read-only LiveData accessors, while
 * subclasses post through the protected LiveEvent getters.
 */
package com.skt.tmaptaxi.base.architecture.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseViewModel extends ViewModel implements LifecycleObserver {
    /**
     * Each field holds a kotlin lazy whose factory builds the object on the first getValue, so
     * nothing is allocated for a container or stream that is never touched.
     */
    private final Lazy destroyDisposables;
    private final Lazy stopDisposables;
    private final Lazy pauseDisposables;
    private final Lazy loading;

    private final Lazy errors;
    private final Lazy stringEvents;
    private final Lazy intEvents;

    /**
     * Returns the integer events typed as read-only LiveData, so observers cannot post into them.
     */
    public final LiveData<Integer> getIntLiveData() {
        return getIntEvents();
    }

    protected final CompositeDisposable getDestroyDisposables() {
        return (CompositeDisposable) this.destroyDisposables.getValue();
    }

    protected final CompositeDisposable getStopDisposables() {
        return (CompositeDisposable) this.stopDisposables.getValue();
    }

    protected final CompositeDisposable getPauseDisposables() {
        return (CompositeDisposable) this.pauseDisposables.getValue();
    }

    /**
     * Public and mutable, so callers outside subclasses can also set the flag; observeLoading
     * returns the same object as read-only LiveData.
     */
    public final MutableLiveData<Boolean> getLoading() {
        return (MutableLiveData) this.loading.getValue();
    }


    protected final LiveEvent<String> getStringEvents() {
        return (LiveEvent) this.stringEvents.getValue();
    }

    protected final LiveEvent<Integer> getIntEvents() {
        return (LiveEvent) this.intEvents.getValue();
    }

    /**
     * The text messages and the loading state, as the screens observe them.
     */
    public final LiveData<String> observeMessage() {
        return getStringEvents();
    }

    public final LiveData<Boolean> observeLoading() {
        return getLoading();
    }

    /**
     * Runs only while this object is registered as an observer of a lifecycle. clear disposes what
     * was added but leaves the container usable for the next resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause()
    {
        this.getPauseDisposables().clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop()
    {
        this.getStopDisposables().clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unlike clear, dispose also makes each container dispose anything added to it later at
        // once. getValue here creates a container that was never used, only to dispose it.
        this.getPauseDisposables().dispose();
        this.getStopDisposables().dispose();
        this.getDestroyDisposables().dispose();
    }

    public BaseViewModel() {
        // The one-argument kotlin lazy is synchronized, so the value is built once even if several
        // threads call getValue first.
        destroyDisposables = LazyKt.lazy(DestroyDisposablesFactory.INSTANCE);
        stopDisposables = LazyKt.lazy(StopDisposablesFactory.INSTANCE);
        pauseDisposables = LazyKt.lazy(PauseDisposablesFactory.INSTANCE);
        loading = LazyKt.lazy(LoadingFactory.INSTANCE);

        errors = LazyKt.lazy(ErrorsFactory.INSTANCE);
        stringEvents = LazyKt.lazy(StringEventsFactory.INSTANCE);
        intEvents = LazyKt.lazy(IntEventsFactory.INSTANCE);
    }
}
