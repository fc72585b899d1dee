/*
 * Read-only holder for one frequent-destination row that pairs a start place with a destination
 * place. Each place has coordinates, a POI name, a kind, three address levels and a detail, all as
 * text. loadFromCursor is the only way state gets in: it copies every column of the cursor's
 * current row into the fields, so callers position the cursor first and then read through the
 * getters. Before loading, strings are empty, the key and date are 0 and the count is 1.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

import android.database.Cursor;

/**
 *  자주가는목적지 데이터 클래스
 */
public class FavoriteModel {
    private long key;
    /**
     * Defaults to 1 rather than 0; loadFromCursor overwrites it with the favorites_counts column.
     */
    private int favoritesCounts = 1;
    private String startLat="";
    private String startLon="";
    private String startPoi="";
    private String startDbkind="";
    private String startLow="";
    private String startHigh = "";
    private String startMiddle = "";
    private String startDetail = "";

    private String destLat="";
    private String destLon="";
    private String destPoi="";
    private String destDbkind="";
    private String destLow="";
    private String destHigh = "";
    private String destMiddle = "";
    private String destDetail = "";
    private long date = 0;

    public int getFavoritesCounts() {
        return favoritesCounts;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public String getStartPoi() {
        return startPoi;
    }

    public String getStartLow() {
        return startLow;
    }

    public String getStartMiddle() {
        return startMiddle;
    }

    public String getStartHigh() {
        return startHigh;
    }

    public String getStartDetail() {
        return startDetail;
    }

    public String getDestLat() {
        return destLat;
    }

    public String getDestLon() {
        return destLon;
    }

    public String getDestPoi() {
        return destPoi;
    }

    public String getDestLow() {
        return destLow;
    }

    public String getDestMiddle() {
        return destMiddle;
    }

    public String getDestHigh() {
        return destHigh;
    }

    public String getDestDetail() {
        return destDetail;
    }

    /**
     * Reads by column name from the cursor's current row, so the query must project every name
     * used here. The start_ columns fill the start fields and the dest_ columns fill the
     * destination fields. Values are assigned directly, so a SQL NULL in a text column replaces
     * the empty default with null.
     */
    public void loadFromCursor(Cursor cursor) {
        key = cursor.getLong(cursor.getColumnIndex("key"));
        favoritesCounts = cursor.getInt(cursor.getColumnIndex("favorites_counts"));

        startLat = cursor.getString(cursor.getColumnIndex("start_lat"));
        startLon = cursor.getString(cursor.getColumnIndex("start_lon"));
        startPoi = cursor.getString(cursor.getColumnIndex("start_poi"));
        startDbkind = cursor.getString(cursor.getColumnIndex("start_dbkind"));
        startLow = cursor.getString(cursor.getColumnIndex("start_low"));
        startHigh = cursor.getString(cursor.getColumnIndex("start_high"));
        startMiddle = cursor.getString(cursor.getColumnIndex("start_middle"));
        startDetail = cursor.getString(cursor.getColumnIndex("start_detail"));

        destLat = cursor.getString(cursor.getColumnIndex("dest_lat"));
        destLon = cursor.getString(cursor.getColumnIndex("dest_lon"));
        destPoi = cursor.getString(cursor.getColumnIndex("dest_poi"));
        destDbkind = cursor.getString(cursor.getColumnIndex("dest_dbkind"));
        destLow = cursor.getString(cursor.getColumnIndex("dest_low"));
        destHigh = cursor.getString(cursor.getColumnIndex("dest_high"));
        destMiddle = cursor.getString(cursor.getColumnIndex("dest_middle"));
        destDetail = cursor.getString(cursor.getColumnIndex("dest_detail"));

        date = cursor.getLong(cursor.getColumnIndex("date"));
    }


}
