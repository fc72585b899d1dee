/*
 * Defines the schema of the local SQLite database and owns the single helper that opens it. The
 * column-name interfaces and RecentDestinations supply the names that createTables and onUpgrade
 * splice into SQL, so renaming a constant changes the SQL of both. getInstance lazily builds one
 * helper at version 9. onCreate builds the latest tables directly, while onUpgrade first runs
 * steps for the exact old version and then every cumulative step whose threshold the old version
 * meets. recreateInstance deletes the file and installs a new helper, and exportToSdcard hands the
 * same file name to backupDatabaseFile.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skt.tts.commonlib.database.DatabaseHelper;

import java.io.IOException;

public class MobilityDatabaseHelper extends DatabaseHelper {

    /**
     * Tables
     */
    public interface Tables
    {
    }

    /**
     * Names for the ADDRESS table, which this class only extends: the upgrade steps add the detail
     * and dbkind columns to it as VARCHAR(255).
     */
    public interface AddressColumns
    {
        String TABLE_NAME = "ADDRESS";

        String DETAIL = "detail";

        String DBKIND = "dbkind";

    }

    /**
     * Column names for FAVORITES, with mirrored start_ and dest_ fields for latitude, longitude,
     * poi, low, high, middle, detail and dbkind; only the upgrade steps for old versions 3 and
     * below create this table.
     */
    public interface FavoritesColumns {
        String TABLE_NAME = "FAVORITES";

        String KEY = "key";

        String C_START_LAT = "start_lat";
        String C_START_LON = "start_lon";
        String C_START_POI = "start_poi";
        String C_START_LOW = "start_low";
        String C_START_HIGH = "start_high";
        String C_START_MIDDLE = "start_middle";
        String C_START_DETAIL = "start_detail";
        String C_START_DBKIND = "start_dbkind";

        String C_DEST_LAT = "dest_lat";
        String C_DEST_LON = "dest_lon";
        String C_DEST_POI = "dest_poi";
        String C_DEST_LOW = "dest_low";
        String C_DEST_HIGH = "dest_high";
        String C_DEST_MIDDLE = "dest_middle";
        String C_DEST_DETAIL = "dest_detail";
        String C_DEST_DBKIND = "dest_dbkind";

        String C_DATE = "date";

        /**
         * The constant is FAVORITE_COUNT but the column is favorites_counts, so hand-written SQL
         * must use the column string, not the constant's name.
         */
        String FAVORITE_COUNT = "favorites_counts";

    }

    /**
     * BaseColumns contributes _ID, the column _id, which becomes an AUTOINCREMENT primary key, so
     * SQLite never reuses the id of a deleted row; code and name are text columns.
     */
    public interface CallCancelChoicesColumns extends BaseColumns {
        String TABLE_NAME = "call_cancel_choices";

        String CODE = "code";
        String NAME = "name";
    }

    /**
     * Same layout as CallCancelChoicesColumns, _id autoincrement key plus text code and name, but
     * in the table dislike_choices.
     */
    public interface DislikeChoicesColumns extends BaseColumns {
        String TABLE_NAME = "dislike_choices";

        String CODE = "code";
        String NAME = "name";
    }

    /**
     * 마케팅 팝업 테이블
     */
    public interface MarketingPopUpColumns extends BaseColumns {
        String TABLE_NAME = "marketing_notice";

        /**
         * The long columns get NUMERIC affinity in SQLite, because the type name long contains
         * none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB; whole numbers are still stored
         * as integers.
         */
        String POPUP_ID = "popup_id";                     //팝업ID
        String OPEN_TIME = "open_time";                 //팝업 오픈 시간
        String OPEN_TIMESTAMP = "open_timestamp";
        String CLOSE_TIME = "close_time";               //팝업 종료 시간
        String CLOSE_TIMESTAMP = "close_timestamp";
        String IMAGE_URL = "image_url";                 //URL 이미지 경로
        String LINK_URL = "link_url";                   //URL 링크
        String SHOW_TIME = "show_time";

        String REPEAT_CNT = "repeat_cnt";               //반복횟수
        String SHOW_CNT = "show_cnt";                   //현재까지 현시 횟수

        String PRIORITY = "priority";                   //우선 순위
        String DISPLAY_TYPE = "display_type";

        String STOP_SHOW = "stop_show";                 //더 이상 보여주지 않기

    }

    /**
     * 최근 목적지 항목을 테이블
     */
    public static class RecentDestinations
    {
        /**
         * Unlike the interfaces above, these constants are package-private static fields, so only
         * classes in this package can name the columns.
         */
        static final String TABLE_NAME = "recent_destinations";

        static final String KEY = "key";

        /**
         * Coordinates go into VARCHAR(255) columns, which have TEXT affinity and no enforced
         * length, so ORDER BY compares them as strings: '9.5' sorts after '10.2'.
         */
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        // Place name.
        static final String POI_NAME = "poi_name";
        // POI ID.
        static final String POI_ID = "poi_id";
        // Representative address.
        static final String REPRESENTATION_NAME = "representation_name";
        // Lower address.
        static final String LOWER = "lower";
        // Upper address.
        static final String UPPER = "upper";
        // Center address.
        static final String MIDDLE = "middle";
        // Detailed address.
        static final String DETAIL = "detail";
        // Road name address.
        static final String ROAD_NAME = "road_name";
        // Building Index address.
        static final String BUILDING_INDEX = "building_index";
        // Building name address.
        static final String BUILDING_NAME = "building_name";
        // Zip code address.
        static final String ZIP_CODE = "zip_code";
        // Record creation date.
        static final String CREATE_DATE = "create_date";
        // Correction date.
        static final String UPDATE_DATE = "update_date";
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialized on first access, so the helper is built only when
         * getInstance is first called. Version 9 is one above the highest oldVersion that
         * onUpgrade handles (8). The field is not final because recreateInstance reassigns it.
         */
        static MobilityDatabaseHelper instance = new MobilityDatabaseHelper(TaxiPassengerApplication.getAppInstance(), "TMapPassenger", null, 9);
    }

    /**
     * Returns whichever helper SingletonHolder holds at the moment, so a call after
     * recreateInstance gets the new helper while references taken earlier keep the old one.
     */
    public static MobilityDatabaseHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so instances come only from SingletonHolder and recreateInstance, both passing the
     * same file name, a null cursor factory and version 9.
     */
    private MobilityDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Creates call_cancel_choices, dislike_choices, marketing_notice and recent_destinations. Each
     * statement uses IF NOT EXISTS, so a table that already exists keeps its rows and its old
     * column set unchanged.
     */
    private void createTables(SQLiteDatabase db) {
        // No statement refers to another table, so the order of these creates does not matter.
        execSql(db, "CREATE TABLE IF NOT EXISTS " + CallCancelChoicesColumns.TABLE_NAME + "("
                + CallCancelChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                + "," + CallCancelChoicesColumns.CODE + " text "
                + "," + CallCancelChoicesColumns.NAME + " text "
                + " );");

        execSql(db, "CREATE TABLE IF NOT EXISTS " + DislikeChoicesColumns.TABLE_NAME + "("
                + DislikeChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                + "," + DislikeChoicesColumns.CODE + " text "
                + "," + DislikeChoicesColumns.NAME + " text "
                + " );");

        // In marketing_notice, text columns hold the time strings, the image and link addresses
        // and the display type, while long columns hold the id, the timestamps, the counts, the
        // priority and stop_show.
        execSql(db, "CREATE TABLE IF NOT EXISTS " + MarketingPopUpColumns.TABLE_NAME + "("
                + MarketingPopUpColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                + "," + MarketingPopUpColumns.POPUP_ID + " long"
                + ", " + MarketingPopUpColumns.OPEN_TIME + " text"
                + ", " + MarketingPopUpColumns.OPEN_TIMESTAMP + " long"
                + ", " + MarketingPopUpColumns.CLOSE_TIME + " text"
                + ", " + MarketingPopUpColumns.CLOSE_TIMESTAMP + " long"
                + ", " + MarketingPopUpColumns.IMAGE_URL + " text"
                + ", " + MarketingPopUpColumns.LINK_URL + " text"
                + ", " + MarketingPopUpColumns.SHOW_TIME + " text"
                + ", " + MarketingPopUpColumns.REPEAT_CNT + " long"
                + ", " + MarketingPopUpColumns.SHOW_CNT + " long"
                + ", " + MarketingPopUpColumns.PRIORITY + " long"
                + ", " + MarketingPopUpColumns.DISPLAY_TYPE + " text"
                + ", " + MarketingPopUpColumns.STOP_SHOW + " long" + " "
                + " );");

        // A second create for dislike_choices: the table was made two statements earlier, so IF
        // NOT EXISTS turns this statement into a no-op.
        execSql(db, "CREATE TABLE IF NOT EXISTS " + DislikeChoicesColumns.TABLE_NAME + "("
                + DislikeChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                + "," + DislikeChoicesColumns.CODE + " text "
                + "," + DislikeChoicesColumns.NAME + " text "
                + " );");

        // Both date columns default to datetime('now','localtime'), a 'YYYY-MM-DD HH:MM:SS' string
        // in device local time that is filled only when an insert omits them, so an UPDATE does
        // not refresh update_date by itself. The type name TIMESTAMP DATE gives NUMERIC affinity,
        // and such strings stay text.
        execSql(db, "CREATE TABLE IF NOT EXISTS " + RecentDestinations.TABLE_NAME + "("
                + RecentDestinations.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                + "," + RecentDestinations.LATITUDE + " VARCHAR(255) NULL"
                + "," + RecentDestinations.LONGITUDE + " VARCHAR(255) NULL"
                + "," + RecentDestinations.POI_NAME + " VARCHAR(255) NULL"
                + "," + RecentDestinations.POI_ID + " VARCHAR(255) NULL"
                + "," + RecentDestinations.REPRESENTATION_NAME + " VARCHAR(255) NULL"
                + "," + RecentDestinations.LOWER + " VARCHAR(255) NULL"
                + "," + RecentDestinations.UPPER + " VARCHAR(255) NULL" 
                + "," + RecentDestinations.MIDDLE + " VARCHAR(255) NULL"
                + "," + RecentDestinations.DETAIL + " VARCHAR(255) NULL"
                + "," + RecentDestinations.ROAD_NAME + " VARCHAR(255) NULL"
                + "," + RecentDestinations.BUILDING_INDEX + " VARCHAR(255) NULL"
                + "," + RecentDestinations.BUILDING_NAME + " VARCHAR(255) NULL"
                + "," + RecentDestinations.ZIP_CODE + " VARCHAR(255) NULL"
                + "," + RecentDestinations.CREATE_DATE + " TIMESTAMP DATE DEFAULT (datetime('now','localtime'))"
                + "," + RecentDestinations.UPDATE_DATE + " TIMESTAMP DATE DEFAULT (datetime('now','localtime'))"
                + " );");
    }

    /**
     * For old versions 2 to 5 the matching case is repeated by the if blocks that follow. Example,
     * oldVersion 5: case 5 creates call_cancel_choices, dislike_choices and marketing_notice and
     * drops PUSHNOTICES. Then the <= 5 block repeats those steps, <= 6 drops and rebuilds
     * marketing_notice, <= 7 drops friends, and <= 8 creates recent_destinations.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps for the exact old version first, then the cumulative steps below
        switch (oldVersion) {
            // Old version 4 only: adds ADDRESS.dbkind, the same call that the oldVersion <= 4
            // block makes again afterwards.
            case 4:
                addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DBKIND, " VARCHAR(255) ", null);
                break;
            // Old version 5 only: creates call_cancel_choices, dislike_choices and
            // marketing_notice and drops PUSHNOTICES; the oldVersion <= 5 block repeats all of
            // this.
            case 5:

                execSql(db, "CREATE TABLE IF NOT EXISTS " + CallCancelChoicesColumns.TABLE_NAME + "("
                        + CallCancelChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                        + "," + CallCancelChoicesColumns.CODE + " text "
                        + "," + CallCancelChoicesColumns.NAME + " text "
                        + " );");

                execSql(db, "CREATE TABLE IF NOT EXISTS " + DislikeChoicesColumns.TABLE_NAME + "("
                        + DislikeChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                        + "," + DislikeChoicesColumns.CODE + " text "
                        + "," + DislikeChoicesColumns.NAME + " text "
                        + " );");

                execSql(db, "CREATE TABLE IF NOT EXISTS " + MarketingPopUpColumns.TABLE_NAME + "("
                        + MarketingPopUpColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                        + "," + MarketingPopUpColumns.POPUP_ID + " long"
                        + ", " + MarketingPopUpColumns.OPEN_TIME + " text"
                        + ", " + MarketingPopUpColumns.OPEN_TIMESTAMP + " long"
                        + ", " + MarketingPopUpColumns.CLOSE_TIME + " text"
                        + ", " + MarketingPopUpColumns.CLOSE_TIMESTAMP + " long"
                        + ", " + MarketingPopUpColumns.IMAGE_URL + " text"
                        + ", " + MarketingPopUpColumns.LINK_URL + " text"
                        + ", " + MarketingPopUpColumns.SHOW_TIME + " text"
                        + ", " + MarketingPopUpColumns.REPEAT_CNT + " long"
                        + ", " + MarketingPopUpColumns.SHOW_CNT + " long"
                        + ", " + MarketingPopUpColumns.PRIORITY + " long"
                        + ", " + MarketingPopUpColumns.DISPLAY_TYPE + " text"
                        + ", " + MarketingPopUpColumns.STOP_SHOW + " long" + " "
                        + " );");

                execSql(db, "CREATE TABLE IF NOT EXISTS " + DislikeChoicesColumns.TABLE_NAME + "("
                        + DislikeChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                        + "," + DislikeChoicesColumns.CODE + " text "
                        + "," + DislikeChoicesColumns.NAME + " text "
                        + " );");

                dropTable(db, "PUSHNOTICES");
                break;

            // The case labels are out of numeric order, which has no effect because every case
            // ends in break. Old version 3 gets dbkind and the FAVORITES table.
            case 3:
                addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DBKIND, " VARCHAR(255) ", null);
                execSql(db, "CREATE TABLE IF NOT EXISTS " + FavoritesColumns.TABLE_NAME + "("
                        + FavoritesColumns.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                        + "," + FavoritesColumns.FAVORITE_COUNT + " INTEGER NULL"
                        + "," + FavoritesColumns.C_START_LAT + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_LON + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_POI + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_DBKIND + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_LOW + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_HIGH + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_MIDDLE + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_DETAIL + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_LAT + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_LON + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_POI + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_DBKIND + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_LOW + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_HIGH + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_MIDDLE + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_DETAIL + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DATE + " DATETIME NULL"
                        + " );");
                break;
            // Old version 2 adds both detail and dbkind before creating FAVORITES; the oldVersion
            // <= 2 block below repeats exactly these three calls.
            case 2:
                addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DETAIL, " VARCHAR(255) ", null);
                addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DBKIND, " VARCHAR(255) ", null);

                execSql(db, "CREATE TABLE IF NOT EXISTS " + FavoritesColumns.TABLE_NAME + "("
                        + FavoritesColumns.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                        + "," + FavoritesColumns.FAVORITE_COUNT + " INTEGER NULL"
                        + "," + FavoritesColumns.C_START_LAT + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_LON + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_POI + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_DBKIND + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_LOW + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_HIGH + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_MIDDLE + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_START_DETAIL + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_LAT + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_LON + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_POI + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_DBKIND + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_LOW + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_HIGH + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_MIDDLE + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DEST_DETAIL + " VARCHAR(255) NULL"
                        + "," + FavoritesColumns.C_DATE + " DATETIME NULL"
                        + " );");
                break;
            // Old versions 1 and 6 to 8, and any other value, skip the switch and get their
            // changes only from the if blocks.
            default:
                break;
        }
        // For oldVersion 1 this block is the only place where ADDRESS gains detail and FAVORITES
        // is created. For 2 it repeats case 2, and IF NOT EXISTS makes its create a no-op.
        if (oldVersion <= 2) {
            addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DETAIL, " VARCHAR(255) ", null);
            addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DBKIND, " VARCHAR(255) ", null);

            execSql(db, "CREATE TABLE IF NOT EXISTS " + FavoritesColumns.TABLE_NAME + "("
                    + FavoritesColumns.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + FavoritesColumns.FAVORITE_COUNT + " INTEGER NULL"
                    + "," + FavoritesColumns.C_START_LAT + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_LON + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_POI + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_DBKIND + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_LOW + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_HIGH + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_MIDDLE + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_DETAIL + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_LAT + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_LON + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_POI + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_DBKIND + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_LOW + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_HIGH + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_MIDDLE + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_DETAIL + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DATE + " DATETIME NULL"
                    + " );");
        }
        // Runs for versions 3 and below after the block above; the FAVORITES create is a no-op
        // wherever the table already exists, as it does by now for versions 1 and 2.
        if (oldVersion <= 3) {
            addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DBKIND, " VARCHAR(255) ", null);
            execSql(db, "CREATE TABLE IF NOT EXISTS " + FavoritesColumns.TABLE_NAME + "("
                    + FavoritesColumns.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + FavoritesColumns.FAVORITE_COUNT + " INTEGER NULL"
                    + "," + FavoritesColumns.C_START_LAT + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_LON + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_POI + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_DBKIND + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_LOW + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_HIGH + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_MIDDLE + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_START_DETAIL + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_LAT + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_LON + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_POI + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_DBKIND + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_LOW + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_HIGH + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_MIDDLE + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DEST_DETAIL + " VARCHAR(255) NULL"
                    + "," + FavoritesColumns.C_DATE + " DATETIME NULL"
                    + " );");
        }
        // The dbkind call is reached several times on low versions: oldVersion 2 meets it in case
        // 2 and again in the <= 2, <= 3 and <= 4 blocks, four calls in all.
        if (oldVersion <= 4) {
            addColumnIfNotExists(db, AddressColumns.TABLE_NAME, AddressColumns.DBKIND, " VARCHAR(255) ", null);
        }
        // Versions up to 5 get the tables from case 5 and lose PUSHNOTICES; dislike_choices is
        // created twice here as well, and the second create is a no-op.
        if (oldVersion <= 5) {
            execSql(db, "CREATE TABLE IF NOT EXISTS " + CallCancelChoicesColumns.TABLE_NAME + "("
                    + CallCancelChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + CallCancelChoicesColumns.CODE + " text "
                    + "," + CallCancelChoicesColumns.NAME + " text "
                    + " );");

            execSql(db, "CREATE TABLE IF NOT EXISTS " + DislikeChoicesColumns.TABLE_NAME + "("
                    + DislikeChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + DislikeChoicesColumns.CODE + " text "
                    + "," + DislikeChoicesColumns.NAME + " text "
                    + " );");

            execSql(db, "CREATE TABLE IF NOT EXISTS " + MarketingPopUpColumns.TABLE_NAME + "("
                    + MarketingPopUpColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + MarketingPopUpColumns.POPUP_ID + " long"
                    + ", " + MarketingPopUpColumns.OPEN_TIME + " text"
                    + ", " + MarketingPopUpColumns.OPEN_TIMESTAMP + " long"
                    + ", " + MarketingPopUpColumns.CLOSE_TIME + " text"
                    + ", " + MarketingPopUpColumns.CLOSE_TIMESTAMP + " long"
                    + ", " + MarketingPopUpColumns.IMAGE_URL + " text"
                    + ", " + MarketingPopUpColumns.LINK_URL + " text"
                    + ", " + MarketingPopUpColumns.SHOW_TIME + " text"
                    + ", " + MarketingPopUpColumns.REPEAT_CNT + " long"
                    + ", " + MarketingPopUpColumns.SHOW_CNT + " long"
                    + ", " + MarketingPopUpColumns.PRIORITY + " long"
                    + ", " + MarketingPopUpColumns.DISPLAY_TYPE + " text"
                    + ", " + MarketingPopUpColumns.STOP_SHOW + " long" + " "
                    + " );");

            execSql(db, "CREATE TABLE IF NOT EXISTS " + DislikeChoicesColumns.TABLE_NAME + "("
                    + DislikeChoicesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + DislikeChoicesColumns.CODE + " text "
                    + "," + DislikeChoicesColumns.NAME + " text "
                    + " );");

            dropTable(db, "PUSHNOTICES");
        }
        // Dropping first is what lets the marketing_notice layout take effect, since CREATE TABLE
        // IF NOT EXISTS alone would keep an existing table with its old columns; any stored rows
        // are lost. For oldVersion 5, the table created earlier in this same call is dropped and
        // rebuilt.
        if (oldVersion <= 6) {
            dropTable(db, MarketingPopUpColumns.TABLE_NAME);
            execSql(db, "CREATE TABLE IF NOT EXISTS " + MarketingPopUpColumns.TABLE_NAME + "("
                    + MarketingPopUpColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + MarketingPopUpColumns.POPUP_ID + " long"
                    + ", " + MarketingPopUpColumns.OPEN_TIME + " text"
                    + ", " + MarketingPopUpColumns.OPEN_TIMESTAMP + " long"
                    + ", " + MarketingPopUpColumns.CLOSE_TIME + " text"
                    + ", " + MarketingPopUpColumns.CLOSE_TIMESTAMP + " long"
                    + ", " + MarketingPopUpColumns.IMAGE_URL + " text"
                    + ", " + MarketingPopUpColumns.LINK_URL + " text"
                    + ", " + MarketingPopUpColumns.SHOW_TIME + " text"
                    + ", " + MarketingPopUpColumns.REPEAT_CNT + " long"
                    + ", " + MarketingPopUpColumns.SHOW_CNT + " long"
                    + ", " + MarketingPopUpColumns.PRIORITY + " long"
                    + ", " + MarketingPopUpColumns.DISPLAY_TYPE + " text"
                    + ", " + MarketingPopUpColumns.STOP_SHOW + " long" + " "
                    + " );");
        }
        // Versions up to 7 lose the friends table, named by a literal because no constant here
        // describes it.
        if (oldVersion <= 7) {
            dropTable(db, "friends");
        }
        // This is the only step for oldVersion 8, the move to version 9. The statement matches the
        // one in createTables, so upgraded and fresh databases share the recent_destinations
        // layout.
        if (oldVersion <= 8) {
            execSql(db, "CREATE TABLE IF NOT EXISTS " + RecentDestinations.TABLE_NAME + "("
                    + RecentDestinations.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
                    + "," + RecentDestinations.LATITUDE + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.LONGITUDE + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.POI_NAME + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.POI_ID + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.REPRESENTATION_NAME + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.LOWER + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.UPPER + " VARCHAR(255) NULL" 
                    + "," + RecentDestinations.MIDDLE + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.DETAIL + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.ROAD_NAME + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.BUILDING_INDEX + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.BUILDING_NAME + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.ZIP_CODE + " VARCHAR(255) NULL"
                    + "," + RecentDestinations.CREATE_DATE + " TIMESTAMP DATE DEFAULT (datetime('now','localtime'))"
                    + "," + RecentDestinations.UPDATE_DATE + " TIMESTAMP DATE DEFAULT (datetime('now','localtime'))"
                    + " );");
        }
    }

    /**
     * @param tableName TableName
     * @desc DB Table DropTable
     */
    public void backupDatabase(String tableName) {
        // Only drops tableName from the database returned by getDatabase(true); nothing is copied
        // first, so the table and its rows are gone after the call.
        dropTable(getDatabase(true), tableName);
    }

    /**
     * @desc DB 백업에 사용하는 함수
     */
    public static boolean exportToSdcard() {
        // Returns true only when backupDatabaseFile returns true. An IOException is printed and
        // yields false, and any other Throwable is caught by the outer try and also ends in false.
        try {
            try {
                // The target directory is the external files path plus a slash, and the file name
                // is the one passed to the constructor calls.
                return backupDatabaseFile(ReleaseManager.SDCARD_PATH.externalFilesPath + "/", "TMapPassenger");
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Deletes the database file first, then installs a new helper; references obtained earlier
     * from getInstance still point to the old helper.
     */
    public static void recreateInstance() {
        deleteDatabaseFile("TMapPassenger");
        SingletonHolder.instance = new MobilityDatabaseHelper(TaxiPassengerApplication.getAppInstance(), "TMapPassenger", null, 9);
    }
}
