/*
 * An SQLite store with two tables: token, keyed by sign-in id, which keeps one SSOToken per id as
 * nine text columns, and device, which holds a single device-id row. getToken and putToken map
 * between SSOToken and the columns in TOKEN_COLUMNS order. Inserts replace any row with the same
 * key, so a second put for an id, or a second device id, overwrites the first.
 */
package tid.sktelecom.ssolib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tid.sktelecom.ssolib.model.SSOToken;

/**
 * The SDK's store: one SSO session per sign-in id, and the device id the sign-in server gave this device.
 */
public class DBHandler extends SQLiteOpenHelper {

    /**
     * getToken hands a row to SSOToken in exactly this order, index by index.
     */
    private static final String[] TOKEN_COLUMNS = {"login_id", "session_id", "sso_token", "real_yn",
            "local_auto_login_yn", "mdn_id", "email_verified_yn", "mdn_verified_yn", "create_date"};

    public DBHandler(Context context) {
        // Schema version 1; onCreate builds both tables the first time the file is opened.
        super(context, "tid_sso.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE token (login_id TEXT PRIMARY KEY, session_id TEXT, sso_token TEXT, real_yn TEXT, "
                + "local_auto_login_yn TEXT, mdn_id TEXT, email_verified_yn TEXT, mdn_verified_yn TEXT, create_date TEXT)");
        db.execSQL("CREATE TABLE device (id INTEGER PRIMARY KEY, device_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SSOToken getToken(String loginId) {
        // A null id gives null without touching the database.
        if (loginId == null) {
            return null;
        }
        try (Cursor c = getReadableDatabase().query("token", TOKEN_COLUMNS, "login_id = ?", new String[]{loginId},
                null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // The query lists the columns in TOKEN_COLUMNS order, so row[i] holds the value of
            // TOKEN_COLUMNS[i]; a null column stays null in the array.
            String[] row = new String[TOKEN_COLUMNS.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = c.getString(i);
            }
            return new SSOToken(row);
        }
    }

    public void putToken(SSOToken token) {
        ContentValues values = new ContentValues();
        values.put("login_id", token.getLoginID());
        values.put("session_id", token.getSessionID());
        values.put("sso_token", token.getSSOToken());
        values.put("real_yn", token.getRealYN());
        values.put("local_auto_login_yn", token.getLocalAutoLoginYn());
        values.put("mdn_id", token.getSsoMdnId());
        values.put("email_verified_yn", token.getEmailVerifiedYn());
        values.put("mdn_verified_yn", token.getMdnVerifiedYn());
        values.put("create_date", token.getCreateDate());
        // CONFLICT_REPLACE on the login_id key makes this an upsert: storing a token for an id
        // already present replaces that id's whole row.
        getWritableDatabase().insertWithOnConflict("token", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteToken(String loginId) {
        getWritableDatabase().delete("token", "login_id = ?", new String[]{loginId});
    }

    public String getDeviceId() {
        try (Cursor c = getReadableDatabase().query("device", new String[]{"device_id"}, null, null, null, null, null)) {
            // Returns the stored id, or null before any id has been put.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void putDeviceId(String deviceId) {
        ContentValues values = new ContentValues();
        // The fixed key 1 keeps the table at one row, which each put replaces.
        values.put("id", 1);
        values.put("device_id", deviceId);
        getWritableDatabase().insertWithOnConflict("device", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
