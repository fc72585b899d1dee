package com.skt.tts.commonlib.pattern;

/**
 * A model that takes a value through {@link #accept(Object)}.
 */
public abstract class BaseModel<T> extends ObservableModel {

    protected BaseModel(Observer observer) {
        super(observer);
    }

    public void accept(T value) {
    }
}
