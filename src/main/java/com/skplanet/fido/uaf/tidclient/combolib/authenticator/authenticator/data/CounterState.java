package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.data;

/**
 * The counters of a key: the authenticator's registration counter and the key's signature counter.
 */
public class CounterState {
    private final long regCounter;
    private final long signCounter;

    public CounterState(long regCounter, long signCounter) {
        this.regCounter = regCounter;
        this.signCounter = signCounter;
    }

    public long getRegCounter() {
        return regCounter;
    }

    public long getSignCounter() {
        return signCounter;
    }
}
