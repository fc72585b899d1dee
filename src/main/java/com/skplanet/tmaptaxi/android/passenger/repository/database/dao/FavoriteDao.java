/*
 * Loads the three FAVORITES rows with the highest favorites_counts through a raw read-only query
 * and maps each row into a FavoriteModel. A missing database or a failure yields an empty or
 * partial list instead of an exception. The finally block closes the cursor on every path.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.FavoriteModel;
import com.skt.tts.commonlib.log.Logger;

import java.util.ArrayList;

/**
 * 즐겨찾기 항목관련
 */
public class FavoriteDao {

    /**
     * Fixed at false, so the static block never sets tag and the catch block never logs.
     */
    private final static Boolean debugEnabled = false;

    private static String tag = "";

    static {
        if (debugEnabled) {
            tag = "FavoriteDao";
        }
    }

    public static ArrayList<FavoriteModel> getAllFavorites() {
        ArrayList<FavoriteModel> favorites = new ArrayList<FavoriteModel>();
        StringBuilder sb = new StringBuilder();
        // Ties on favorites_counts go to the higher key: counts 5 (key 10), 5 (key 11), 2 and 1
        // return key 11, then key 10, then the count-2 row.
        sb.append(" SELECT * ")
                .append(" FROM ").append("FAVORITES")
                .append(" ORDER BY ").append("favorites_counts").append(" DESC ,").append("key").append(" DESC ")
                .append(" LIMIT 3 ");

        Cursor cursor = null;
        try {
            SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(false);
            if (db == null) {
                return favorites;
            }

            cursor = db.rawQuery(sb.toString(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FavoriteModel newFavorite = new FavoriteModel();
                    newFavorite.loadFromCursor(cursor);

                    favorites.add(newFavorite);
                }
            }
        } catch (Exception e) {
            // Errors are only logged when debugEnabled is on; otherwise the list built so far is
            // returned silently.
            if (debugEnabled) {
                Logger.errorWithThrowable(tag, "getAllFavorite() failed ", e);
            }
        } finally {
            MobilityDatabaseHelper.closeCursor(cursor);
        }

        return favorites;

    }
}
