package com.skt.tts.commonlib.pattern;

/**
 * A model fed with the body of a successful call: {@link #accept(Object)} hands it to
 * {@link #onResult(Object)}.
 */
public abstract class ResultConsumer<T> extends BaseModel<T> {

    protected ResultConsumer() {
        super(null);
    }

    protected ResultConsumer(Observer observer) {
        super(observer);
    }

    @Override
    public void accept(T value) {
        onResult(value);
    }

    public abstract void onResult(T value);
}
