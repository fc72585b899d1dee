/*
 * Persists the registration counter and per-key sign counters in the private "AuthenticatorData"
 * preferences. Counters only move up: an update equal to or below the stored value is refused. A
 * missing counter reads as 0, so with nothing stored an update to 0 is refused and an update to 1
 * is accepted.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterStore implements CounterRepository {
    /**
     * Static, so each new CounterStore rebinds every instance to the latest Context's preferences.
     */
    private static SharedPreferences prefs;

    public CounterStore(Context context) {
        prefs = context.getSharedPreferences("AuthenticatorData", Context.MODE_PRIVATE);
    }

    @Override
    public boolean updateRegCounter(long counter) {
        long curCounter = prefs.getLong("RegCounter", 0);

        // only a counter greater than the stored one is accepted
        if (curCounter >= counter) {
            return false;
        }

        // apply() writes to disk asynchronously, but the new value is visible to later reads at
        // once.
        prefs.edit().putLong("RegCounter", counter).apply();

        return true;
    }

    @Override
    public boolean updateSignCounter(String keyId, long counter) {
        long curCounter = prefs.getLong("SignCounter" + keyId, 0);

        // only a counter greater than the stored one is accepted
        if (curCounter >= counter) {
            return false;
        }

        prefs.edit().putLong("SignCounter" + keyId, counter).apply();

        return true;
    }

    @Override
    public long getRegCounter() {
        return prefs.getLong("RegCounter", 0L);
    }

    @Override
    public long getSignCounter(String keyId) {
        return prefs.getLong("SignCounter" + keyId, 0L);
    }

    @Override
    public void removeSignCounter(String keyId) {
        prefs.edit().remove("SignCounter" + keyId).apply();
    }

}
