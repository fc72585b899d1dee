package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

import android.database.Cursor;

/**
 * Every String field starts as "" and key and date as 0, so an instance not yet loaded never
 * returns null from its getters.
 */
public class AddressDbModel {
    public AddressDbModel() {
    }

    private long key = 0;

    public void setKey(long key) {
        this.key = key;
    }

    private String id ="";
    private String lat="";
    private String lon="";
    private String poi="";
    private long date = 0;
    private String type = "";
    private String dbkind="";


    private String low="";
    private String high = "";
    private String middle = "";
    private String detail = "";

    /**
     * Gets id.
     *
     * @return Value of id.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets new id.
     *
     * @param id New value of id.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets lat.
     *
     * @return Value of lat.
     */
    public String getLat() {
        return lat;
    }

    /**
     * Sets new lat.
     *
     * @param lat New value of lat.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setDate(long date){
        this.date = date;
    }

    /**
     * Gets lon.
     *
     * @return Value of lon.
     */
    public String getLon() {
        return lon;
    }

    /**
     * Sets new lon.
     *
     * @param lon New value of lon.
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * Gets poi.
     *
     * @return Value of poi.
     */
    public String getPoi() {
        return poi;
    }

    /**
     * Sets new poi.
     *
     * @param poi New value of poi.
     */
    public void setPoi(String poi) {
        this.poi = poi;
    }

    public long getDate(){
        return date;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getLow() {
        return low;
    }

    public void setDbKind(String dbkind){ this.dbkind = dbkind; }

    public String getHigh() {
        return high;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getMiddle() {
        return middle;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getDetail() {
        return detail;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Copies the cursor's current row, so the cursor must already sit on a row. A SQL NULL column
     * replaces the "" default with null.
     */
    public void loadFromCursor(Cursor cursor) {
        setDate(cursor.getLong(cursor.getColumnIndex("date")));
        setId(cursor.getString(cursor.getColumnIndex("id")));
        setLat(cursor.getString(cursor.getColumnIndex("lat")));
        setLon(cursor.getString(cursor.getColumnIndex("lon")));
        setLow(cursor.getString(cursor.getColumnIndex("low")));
        setMiddle(cursor.getString(cursor.getColumnIndex("middle")));
        // The column read into high is spelled "heigh". This name must match the table, because
        // getColumnIndex returns -1 for an unknown column and the read then fails.
        setHigh(cursor.getString(cursor.getColumnIndex("heigh")));
        setPoi(cursor.getString(cursor.getColumnIndex("poi")));
        setType(cursor.getString(cursor.getColumnIndex("type")));
        setDbKind(cursor.getString((cursor.getColumnIndex("dbkind"))));
        setDetail(cursor.getString(cursor.getColumnIndex("detail")));
        setKey(cursor.getInt(cursor.getColumnIndex("key")));
    }
}
