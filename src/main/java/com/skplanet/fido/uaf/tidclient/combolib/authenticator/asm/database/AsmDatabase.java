/*
 * Keeps registered key records in one SQLite table and returns them as KeyRecord objects. One
 * process-wide helper is reached through getInstance. insertKey and the three delete methods each
 * open a writable database and close it when they finish. The two queries share queryKeys, which
 * maps columns by position. A row is identified by authenticator index, app ID and key ID
 * together, and the index is stored as text.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyRecord;

import java.util.ArrayList;
import java.util.List;

public class AsmDatabase extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "asm";
    private static final String TABLE_NAME = "key_information";
    private static final String KEY_AUTHENTICATOR_INDEX = "authenticatoridx";
    private static final String KEY_APPID = "appid";
    private static final String KEY_KEYID = "keyid";
    private static final String KEY_CALLER_ID = "callerid";
    private static final String KEY_KEYHANDLE = "keyhandle";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_USERNAME = "userName";
    /**
     * Created on the first getInstance call; the context passed on any later call is not used.
     */
    private static AsmDatabase instance;

    private AsmDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static AsmDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AsmDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the positions 0 to 6 that queryKeys reads after SELECT *, so
        // adding or moving a column means changing that mapping too. The composite key lets one
        // key ID exist under different app IDs or authenticator indexes.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "("
                + KEY_AUTHENTICATOR_INDEX + " TEXT NOT NULL,"
                + KEY_APPID + " TEXT NOT NULL,"
                + KEY_KEYID + " TEXT NOT NULL,"
                + KEY_CALLER_ID + " TEXT,"
                + KEY_KEYHANDLE + " TEXT,"
                + KEY_TIMESTAMP + " TEXT,"
                + KEY_USERNAME + " TEXT,"
                + " PRIMARY KEY (" +  KEY_AUTHENTICATOR_INDEX + ", " + KEY_APPID + ", " + KEY_KEYID + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored record and then recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insertKey(KeyRecord keyRecord) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The index is written as text, so 2 becomes "2", and the queries and deletes below must
        // match that text form.
        values.put(KEY_AUTHENTICATOR_INDEX, Integer.toString(keyRecord.getAuthenticatorIndex()));
        values.put(KEY_APPID, keyRecord.getAppId());
        values.put(KEY_KEYID, keyRecord.getKeyId());
        values.put(KEY_CALLER_ID, keyRecord.getCallerId());
        values.put(KEY_KEYHANDLE, keyRecord.getKeyHandle());
        values.put(KEY_TIMESTAMP, keyRecord.getTimestamp());
        values.put(KEY_USERNAME, keyRecord.getUserName());

        // A row whose index, app ID and key ID already exist breaks the primary key.
        // SQLiteDatabase.insert then returns -1 without replacing the row, and that result is
        // ignored here, so the old record stays.
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    public List<KeyRecord> queryByAuthenticatorIndex(int authenticatorIndex) {
        // The bare number is compared with a TEXT column, and SQLite gives the literal text
        // affinity, so 3 matches the stored "3".
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_AUTHENTICATOR_INDEX + " = " + authenticatorIndex;
        return queryKeys(query);
    }

    public List<KeyRecord> queryAll() {
        String query = "SELECT * FROM " + TABLE_NAME;
        return queryKeys(query);
    }

    private List<KeyRecord> queryKeys(String query) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<KeyRecord> records = new ArrayList<>();

        Cursor cursor = db.rawQuery(query, null);

        // An empty result skips the loop and returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                KeyRecord keyRecord = new KeyRecord();
                // Values are read by table position. Stored index text that is not numeric makes
                // parseInt throw NumberFormatException.
                keyRecord.setAuthenticatorIndex(Integer.parseInt(cursor.getString(0)));
                keyRecord.setAppId(cursor.getString(1));
                keyRecord.setKeyId(cursor.getString(2));
                keyRecord.setCallerId(cursor.getString(3));
                keyRecord.setKeyHandle(cursor.getString(4));
                keyRecord.setTimestamp(cursor.getString(5));
                keyRecord.setUserName(cursor.getString(6));
                records.add(keyRecord);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return records;
    }

    public boolean deleteKey(int authenticatorIndex, String appId, String keyId, String callerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // null app and key IDs are matched as the text "null"; a null caller ID matches SQL NULL
        String[] whereArgs = callerId == null
                ? new String[]{String.valueOf(authenticatorIndex), String.valueOf(appId),
                        String.valueOf(keyId)}
                : new String[]{String.valueOf(authenticatorIndex), String.valueOf(appId),
                        String.valueOf(keyId), callerId};
        // The first three columns form the primary key, so at most one row can match, and the
        // result is true only if that record existed.
        int deletedRows = db.delete(TABLE_NAME,
                KEY_AUTHENTICATOR_INDEX + " = ? "
                        + "AND " + KEY_APPID + " = ? "
                        + "AND " + KEY_KEYID + " = ? "
                        + "AND " + KEY_CALLER_ID + (callerId == null ? " IS NULL" : " = ?"),
                whereArgs);

        db.close();
        return deletedRows > 0;
    }

    /**
     * Unlike deleteKey, this can remove several rows, one for each app ID and key ID stored under
     * that user name and index.
     */
    public boolean deleteByUserName(int authenticatorIndex, String userName) {
        SQLiteDatabase db = this.getWritableDatabase();
        // null values are matched as the text "null"
        int deletedRows = db.delete(TABLE_NAME,
                KEY_AUTHENTICATOR_INDEX + " = ? "
                        + "AND " + KEY_USERNAME + " = ?",
                new String[]{String.valueOf(authenticatorIndex), String.valueOf(userName)});

        db.close();
        return deletedRows > 0;
    }

    public boolean deleteByAuthenticatorIndex(int authenticatorIndex) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The index is quoted so it is compared as text; for example 4 becomes '4', which matches
        // what insertKey stored.
        int deletedRows = db.delete(TABLE_NAME,
                KEY_AUTHENTICATOR_INDEX + " = '" + authenticatorIndex + "'", null);

        db.close();
        return deletedRows > 0;
    }
}
