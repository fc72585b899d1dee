package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

/**
 * The authenticator's registration counter and per-key signature counters.
 */
public interface CounterRepository {
    boolean updateRegCounter(long counter);

    boolean updateSignCounter(String keyId, long counter);

    long getRegCounter();

    long getSignCounter(String keyId);

    void removeSignCounter(String keyId);
}
