/*
 * Keeps the marketing_notice table of popup notices in the local database. It can replace the
 * whole table from a fresh notice list, select the notices that may be shown now, and update
 * single rows, for example to mark a popup as hidden. replaceMarketingNotices carries each popup's
 * show count and stop flag across the replace, so results of hideNotice and updateNotice survive a
 * list refresh. getActiveMarketingNotices filters on those same columns together with repeat_cnt
 * and the open and close timestamps. Most methods swallow database errors, so callers see them
 * only as false, -1, 0 or a shorter list.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * <pre>
 * 1. 개요 : 마케팅 알림 table
 * </pre>
 */
public class MarketingNoticeDao {

    private static String tag = "";

    /**
     * 기존리스트를 삭제하고 새 리스트로 교체한다.
     */
    public static boolean replaceMarketingNotices(ArrayList<MarketingNoticeDbModel> models){
        // An incoming list that StringUtil.isEmpty treats as empty leaves the table untouched and
        // returns false.
        if (StringUtil.isEmpty(models)) {
            return false;
        }

        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            db = MobilityDatabaseHelper.getInstance().getDatabase(true);
            if (db == null) {
                return false;
            }

            //지워지기전 기존 데이터를 가져오기 시작..
            db.beginTransaction();

            // The read of the existing rows, the delete and the inserts all run inside the
            // transaction begun above. The old rows are therefore kept here, keyed by popup id,
            // before they are wiped.
            HashMap<Long, MarketingNoticeDbModel> baseMarketingNotices = new HashMap<Long, MarketingNoticeDbModel>();
            cursor = db.query("marketing_notice", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MarketingNoticeDbModel model = new MarketingNoticeDbModel();
                    model.loadFromCursor(cursor);

                    baseMarketingNotices.put(model.getPopupId(), model);
                }
            }

            //데이터 변경 시작 ..
            ArrayList<MarketingNoticeDbModel> changedMarketingNotices = new ArrayList<>();
            // An incoming popup whose id is already stored takes over the stored show count and
            // stop flag. For example, stored popup 7 with show_cnt 2 and stop_show set keeps both
            // values even if the new list sends zeros. Stored popups missing from the new list are
            // not carried over and disappear with the delete.
            for (MarketingNoticeDbModel model : models) {
                if(baseMarketingNotices.containsKey(model.getPopupId())){
                    MarketingNoticeDbModel oldModel = baseMarketingNotices.get(model.getPopupId());
                    model.setShowCnt(oldModel.getShowCnt());
                    model.setStopShow(oldModel.isStopShow());
                }

                changedMarketingNotices.add(model);
            }

            //지우고 다시 입력을 합니다.
            deleteAllNotices(db);

            if (!StringUtil.isEmpty(changedMarketingNotices)) {
                int successed = insertNotices(db, changedMarketingNotices);
                // Only a total insert failure returns early, without marking the transaction
                // successful. If some but not all rows insert, the count is nonzero and the
                // replace is committed.
                if (successed == 0) {
                    return false;
                }
            }

            db.setTransactionSuccessful();

            return true;
        } catch (Exception e) {
        } finally {
            MobilityDatabaseHelper.closeCursor(cursor);
            // Ends the transaction on every path, including the early return and an exception;
            // only the true path has marked it successful first.
            MobilityDatabaseHelper.endTransaction(db);
        }

        return false;
    }

    /**
     * 마케팅 알림 데이터를 삭제
     */
    public static void clearMarketingNotices(){
        try {
            SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(true);
            if (db != null) {
                deleteAllNotices(db);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 현재 정보에 대한 사용 가능한 팝업정보를 가져온다.
     */
    public static ArrayList<MarketingNoticeDbModel> getActiveMarketingNotices() {
        ArrayList<MarketingNoticeDbModel> models = new ArrayList<MarketingNoticeDbModel>();

        Cursor cursor = null;
        // Epoch milliseconds are written straight into the selection, so open_timestamp and
        // close_timestamp must hold values in the same unit.
        final long currentTime = System.currentTimeMillis();

        try {
            SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(true);
            if (db != null) {
                StringBuilder selection = new StringBuilder();

                String openTimestamp = " <= " + currentTime;
                String closeTimestamp = " >= " + currentTime;

                //정지된 팝업이 아니면서 ..
                selection.append("stop_show").append(" != 1").append(" AND ");
                //보여줄수 있는 횟수이면서, 반복노출이 가능해야 하고,  또는 무한반복 이어야 한다.
                selection.append(" ( ")
                        .append("show_cnt")
                        .append(" < ")
                        .append("repeat_cnt")
                        .append(" OR ").append("repeat_cnt")
                        .append(" == -1 ) ").append(" AND ");
                //현재 날자가 오픈 날자보다 크면서..
                selection.append("open_timestamp").append(openTimestamp).append(" AND ");
                //현재 날자가 닫히는날자보다 작다
                selection.append("close_timestamp").append(closeTimestamp);

                //우선순위, 최신순으로 가져온다.
                String orderBy = "priority ASC, popup_id DESC";
                // A row qualifies when it is not stopped, still has showings left or repeats
                // forever, and now lies inside its open/close window, both ends inclusive. For
                // example, show_cnt 2 with repeat_cnt 3 passes, 3 with 3 fails, and repeat_cnt -1
                // passes for any show_cnt. Lower priority values come first, then higher popup
                // ids.
                cursor = db.query("marketing_notice", null, selection.toString(), null, null, null, orderBy);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        MarketingNoticeDbModel model = new MarketingNoticeDbModel();
                        model.loadFromCursor(cursor);

                        models.add(model);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            MobilityDatabaseHelper.closeCursor(cursor);
        }

        return models;
    }

    /**
     * 기존의 마케팅알림팝업 데이터 삭제
     *
     * @return 삭제된 행 수
     */
    private static int deleteAllNotices(SQLiteDatabase db) {
        int tableDeletedCount = 0;

        if (db != null) {
            try {
                // Deleting with no where clause removes every row. The method returns 0 when db is
                // null or the delete throws, and replaceMarketingNotices ignores this count.
                tableDeletedCount = db.delete("marketing_notice", null, null);
            } catch (Exception e) {
            }
        }

        return tableDeletedCount;
    }

    /**
     * 마케팅 알림 팝업을 테이블에 insert한다.
     * @param db : 쓰기 권한을 가진 SQLiteDatabase 인스턴스
     * @param models : 마케팅 알림 팝업 정보 리스트
     * @return : 성공한 카운트 정보 반환
     */
    private static int insertNotices(SQLiteDatabase db, ArrayList<MarketingNoticeDbModel> models) {
        if (StringUtil.isEmpty(models)) {
            return 0;
        }

        int count = 0;
        if (db != null) {
            try {
                for (MarketingNoticeDbModel model : models) {
                    // SQLiteDatabase.insert returns the new row id or -1, so only positive ids are
                    // counted. An exception ends the loop and returns the number inserted so far.
                    long insertCount = db.insert("marketing_notice", null, model.toContentValues());
                    if (insertCount > 0) {
                        count++;
                    }
                }
            } catch (Exception e) {
            }
        }

        return count;
    }

    /**
     * MarketingNoticeDbModel을 DB에 update한다.
     * @param model : DB에 업데이트할 데이터를 가지고 있는 MarketingNoticeDbModel
     * @return 업데이트된 행 수, 실패 시 -1
     */
    public static int updateNotice(MarketingNoticeDbModel model){
        if(model == null){
            return -1;
        }

        // Stays -1 when no writable database is available or the update throws. Otherwise it is
        // the number of rows updated, which is 0 when no row has this popup id.
        int count = -1;
        SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(true);
        if (db != null) {
            try {
                // Every column comes from toContentValues, so the show count and stop flag are
                // written exactly as the model holds them.
                count = db.update("marketing_notice",
                        model.toContentValues(),
                        " popup_id =? ",
                        new String[]{String.valueOf(model.getPopupId())}
                );
            } catch (Exception e) {
            }
        }
        return count;
    }

    /**
     * 해당 팝업을 더 이상 보여주지 않도록 표시한다.
     */
    public static int hideNotice(long id){
        if(id < -1){
            return -1;
        }

        int count = -1;
        SQLiteDatabase db = MobilityDatabaseHelper.getInstance().getDatabase(true);
        if(db != null){
            try {
                String whereClause = String.format(Locale.getDefault(),  "%s = ?", "popup_id");
                ContentValues values =  new ContentValues();
                // Setting stop_show to 1 keeps the popup out of getActiveMarketingNotices, and
                // replaceMarketingNotices preserves the flag across a refresh.
                values.put("stop_show", 1);
                count = db.update("marketing_notice", values, whereClause, new String[]{String.valueOf(id)});
            } catch(Exception e){}
        }
        // -1 means no database or a failed update; 0 means no row matched the id.
        return count;
    }
}
