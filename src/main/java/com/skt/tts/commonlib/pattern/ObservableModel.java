package com.skt.tts.commonlib.pattern;

/**
 * A model that tells its observer (usually the presenter that built it) when it changed, passing
 * itself. A null observer is never told.
 */
public abstract class ObservableModel implements Observable, Event, Response {

    private final Observer observer;

    protected ObservableModel(Observer observer) {
        this.observer = observer;
    }

    public void notifyChanged() {
        if (observer != null) {
            observer.onStateChanged(this);
        }
    }
}
