/*
 * Stores and reads the recent_destinations table, keeping at most three destinations ordered by
 * update_date. Saving first looks for a stored row that matches the model's address fields. A
 * match only has its update_date refreshed, while a new destination is inserted and the table is
 * then trimmed back to its three newest rows. The lookup, the touch or insert, and the trim all
 * share one transaction on the writable connection. Reads return the three newest rows, and
 * deleting by key trims the table first.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.RecentDestinationsDbModel;
import com.skt.tts.commonlib.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 출발지와 목적지에서 최근 목적지를 관련한 Query를 처리한다.
 */
public class RecentDestinationsDao {

private final static String TAG = "RecentDestinationsDao";


    /**
     * 최근목적지 저장하기
     *
     * @param dbModel Column들로 이루어진 model
     */
    public void saveRecentDestination(RecentDestinationsDbModel dbModel) {
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            db = MobilityDatabaseHelper.getInstance().getDatabase(true);
            if (db == null) {
                return;
            }

            db.beginTransaction();

            {
                // 검색어가 이미 있는지 조회한다.
                List<String> args = new ArrayList<String>();
                StringBuilder sb = new StringBuilder();
                // upper is always matched, while poi_name, middle, lower and detail are added only
                // when non-empty. For example, poi_name "Station" with an empty middle gives WHERE
                // upper = ? AND poi_name = ? with args [upper, "Station"]. A stored row therefore
                // matches whatever it holds in the skipped columns.
                sb
                        .append(" SELECT ")
                        .append("key")
                        .append(" FROM ")
                        .append("recent_destinations")
                        .append(" WHERE ")
                        .append("upper")
                        .append(" = ?");
                args.add(String.valueOf(dbModel.getUpper()));

                appendCondition(sb, args, "poi_name", dbModel.getPoiName());
                appendCondition(sb, args, "middle", dbModel.getMiddle());
                appendCondition(sb, args, "lower", dbModel.getLower());
                appendCondition(sb, args, "detail", dbModel.getDetail());

                Logger.error(TAG, "query :" + sb);
                cursor = db.rawQuery(sb.toString(), args.toArray(new String[0]));
                if (cursor != null) {
                    if (cursor.moveToFirst()) // 이미 있는 검색어면 수정일자만 갱신한다.
                    {
                        // Only the first matching row is touched; any other matching rows keep
                        // their old update_date.
                        int keyId = cursor.getInt(cursor.getColumnIndexOrThrow("key"));
                        touchDestination(db, keyId);
                    } else // 최초로 저장된 검색어, 최대 저장 갯수를 넘으면 가장 오래된 검색어를 삭제한다.
                    {
                        // The trim runs only after a successful insert, because touching an
                        // existing row never changes the row count.
                        long rowId = insertDestination(db, dbModel);
                        if (isValidRowId(rowId)) {
                            clearOldData(db);
                        }
                    }
                }
            }

            // Reached only when no step threw; after an exception the transaction ends without
            // this mark.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "saveRecentDestinations() failed ", e);
        } finally {
            MobilityDatabaseHelper.closeCursor(cursor);
            MobilityDatabaseHelper.endTransaction(db);
        }
    }

    /**
     * Appends the AND clause and its bound value together, keeping placeholders and args in the
     * same order.
     */
    private void appendCondition(StringBuilder sb, List<String> args, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(" AND ").append(key).append(" = ?");
            args.add(value);
        }
    }

    /**
     * 이력관리갯수만큼만 유지
     */
    private void clearOldData(SQLiteDatabase db) {
        if (db != null) {
            Cursor cursor = null;

            try {
                //전체 건수를 구한다.
                StringBuilder count = new StringBuilder();
                count.append(" SELECT count(")
                        .append("key")
                        .append(")")
                        .append(" FROM ")
                        .append("recent_destinations");

                cursor = db.rawQuery(count.toString(), null);
                if (cursor != null) {
                    // A count() query without GROUP BY always yields exactly one row, so column 0
                    // is read without checking moveToFirst's result.
                    cursor.moveToFirst();

                    //전체 건수가 정해진 갯수를 넘는지 확인한다.
                    int totalCount = cursor.getInt(0);
                    if (totalCount > 3) {
                        //기존 검색어 중에서 최신 3개 이후 값은 모두 삭제한다.
                        StringBuilder delete = new StringBuilder();
                        // The subquery keeps the three keys with the latest update_date and
                        // deletes every other row. With four rows, the one with the oldest
                        // update_date is removed.
                        delete
                                .append(" DELETE  FROM ").append("recent_destinations")
                                .append(" WHERE ").append("key").append(" NOT IN ( ")
                                .append(" SELECT ").append("key")
                                .append(" FROM ").append("recent_destinations")
                                .append(" ORDER BY  ").append("update_date")
                                .append(" DESC ").append(

                                " LIMIT ").append(3).append(" )");

                        db.execSQL(delete.toString());
                    }
                }
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "clearOldData() failed ", e);
            } finally {
                MobilityDatabaseHelper.closeCursor(cursor);
            }
        }
    }

    private long insertDestination(SQLiteDatabase db, RecentDestinationsDbModel dbModel) {
        // key stays 0 when db is null; otherwise SQLiteDatabase.insert returns the new row id or
        // -1 on failure. isValidRowId treats only -1 as failure, so 0 counts as valid.
        long key = 0;

        if (db != null) {
            key = db.insert("recent_destinations", null, dbModel.toContentValues());
        }

        return key;
    }

    private boolean isValidRowId(long keyId) {
        return keyId != -1;
    }

    /**
     * 기존 검색어의 Key값을 이용하여 등록일(UPDATE_DATE)의 DATETIME을 갱신한다.
     *
     * @param db : 갱신할 SQLiteDatabase
     * @param key : 최근 목적지와 출발지 table에 해당하는 key
     */
    private void touchDestination(SQLiteDatabase db, int key) {
        if (db != null) {
            StringBuilder sb = new StringBuilder();
            sb
                    .append(" UPDATE ")
                    .append(" recent_destinations ")
                    .append("SET ").append("update_date").append(" =  ")
                    .append("datetime('now', 'localtime') ")
                    .append(" WHERE ").append("key").append(" = ").append(key);

            // datetime('now','localtime') stores local time as YYYY-MM-DD HH:MM:SS text, whose
            // text order matches time order. The ORDER BY update_date queries rely on this.
            db.execSQL(sb.toString());
        }
    }

    /**
     * 최근 목적지를 최신순으로 최대 3개 가져온다.
     * @return : 최근 목적지 리스트
     */
    public List<RecentDestinationsDbModel> getRecentDestinations() {
        // Sized for the three rows the LIMIT allows. A missing database or a query failure yields
        // an empty or partial list.
        List<RecentDestinationsDbModel> recentDestinations = new ArrayList<RecentDestinationsDbModel>(3);
        Cursor cursor = null;

        try {
            SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(false);
            if (db == null) {
                return recentDestinations;
            }

            StringBuilder sb = new StringBuilder();
            sb
                    .append(" SELECT * ")
                    .append(" FROM ").append("recent_destinations")
                    .append(" ORDER BY ").append("update_date").append(" DESC")
                    .append(" LIMIT ").append("3");

            cursor = db.rawQuery(sb.toString(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RecentDestinationsDbModel recentDestination = new RecentDestinationsDbModel();
                    recentDestination.loadFromCursor(cursor);

                    recentDestinations.add(recentDestination);
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "getRecentDestinations() failed ", e);
        } finally {
            MobilityDatabaseHelper.closeCursor(cursor);
        }

        return recentDestinations;
    }

    public int deleteRecentDestination(String key) {
        int deleted = 0;

        try {
            SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(true);
            if (db != null) {
                // The table is trimmed to its three newest rows before the requested key is
                // deleted, so fewer than three may remain afterward. If the key was among the
                // trimmed rows, the delete finds nothing and returns 0.
                clearOldData(db);
                // Returns the number of rows deleted: 0 when no row has this key, no database is
                // available, or an error was logged.
                deleted = db.delete("recent_destinations", "key = ? ", new String[]{key});
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "deleteRecentDestinations() failed ", e);
        }

        return deleted;
    }


}
