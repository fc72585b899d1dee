/*
 * Implements KeyStorage on top of the AsmDatabase singleton. Reads, inserts and deletes of key
 * records go straight to the database, and each saved record is stamped with the current time. The
 * salt and pepper are created lazily, the first time each is asked for, and kept in the private
 * "AsmData" SharedPreferences, so later calls return the same values until app data is cleared.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.database.AsmDatabase;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyRecord;
import com.skplanet.fido.core.SecureRandomSource;

import java.util.List;

/**
 * Key records in AsmDatabase; salt and pepper are random values made once per install.
 */
public class AsmKeyManager implements KeyStorage {
    private final AsmDatabase database;
    private final SharedPreferences prefs;

    public AsmKeyManager(Context context) {
        database = AsmDatabase.getInstance(context);
        prefs = context.getSharedPreferences("AsmData", Context.MODE_PRIVATE);
    }

    public List<KeyRecord> getKeyRecords() {
        return database.queryAll();
    }

    @Override
    public List<KeyRecord> getKeyRecords(int authenticatorIndex) {
        return database.queryByAuthenticatorIndex(authenticatorIndex);
    }

    @Override
    public List<KeyRecord> getAllKeyRecords() {
        return database.queryAll();
    }

    @Override
    public void saveKeyRecord(int authenticatorIndex, String appId, String keyId, String callerId, String keyHandle, String userName) {
        // The timestamp is milliseconds since the epoch written as decimal text.
        database.insertKey(new KeyRecord(authenticatorIndex, appId, keyId, callerId, keyHandle,
                String.valueOf(System.currentTimeMillis()), userName));
    }

    @Override
    public boolean removeKeyRecord(int authenticatorIndex, String appId, String keyId, String callerId) {
        // A record matches only when all four identifiers match. The return value is whatever the
        // database reports.
        return database.deleteKey(authenticatorIndex, appId, keyId, callerId);
    }

    /**
     * Removes every record of an authenticator.
     */
    public boolean removeKeyRecord(int authenticatorIndex) {
        return database.deleteByAuthenticatorIndex(authenticatorIndex);
    }

    @Override
    public String getSalt() {
        return secret("salt");
    }

    @Override
    public String getPepper() {
        return secret("pepper");
    }

    @Override
    public String getPngSizeConfig() {
        // The same "320,240" string is returned on every device.
        return "320,240";
    }

    /**
     * Synchronized on this instance, so concurrent first calls on it create only one value. The
     * value is 32 random bytes in Base64 without line breaks, which is 44 characters including
     * padding.
     */
    private synchronized String secret(String name) {
        String value = prefs.getString(name, null);
        if (value == null) {
            value = Base64.encodeToString(new SecureRandomSource().randomBytes(32), Base64.NO_WRAP);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next getString returns this value.
            prefs.edit().putString(name, value).apply();
        }
        return value;
    }
}
