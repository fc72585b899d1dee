/*
 * Reads the newest rows of the ADDRESS table through the MobilityDatabaseHelper read connection
 * and turns each row into an AddressDbModel.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.AddressDbModel;

import java.util.ArrayList;

public class AddressDao {
    private static String tag = "";

    /**
     * 최근항목 가져오기
     */
    public static ArrayList<AddressDbModel> getRecentAddresses() {
        ArrayList<AddressDbModel> addresses = new ArrayList<AddressDbModel>();

        Cursor cursor = null;

        try {
            SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(false);
            // With no readable database the caller gets an empty list, not null.
            if (db == null) {
                return addresses;
            }

            // Rows are sorted by date, newest first, and capped at 20, so the list holds at most
            // the 20 newest entries.
            cursor = db.query("ADDRESS", null, null, null, null, null, "date desc", "20");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AddressDbModel address = new AddressDbModel();
                    address.loadFromCursor(cursor);

                    addresses.add(address);
                }
            }
        } catch (Exception e) {

        } finally {
            // A query or mapping error is swallowed, so rows read before it stay in the returned
            // list; the cursor is closed either way.
            MobilityDatabaseHelper.closeCursor(cursor);
        }

        return addresses;
    }
}
