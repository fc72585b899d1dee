/*
 * Carries one marketing popup between the app and its database table. toContentValues turns the
 * fields into a column map for writing, and loadFromCursor fills them back from a query row under
 * the same column names. Open and close times are each kept twice, as text and as a millisecond
 * value. Setting a non-empty text time also parses it into the matching timestamp through
 * DateUtils.parseToMillis. Display settings travel as plain fields: show time, repeat and show
 * counts, priority, display type and a stop flag.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.util.StringUtil;

public class MarketingNoticeDbModel {

    private long popupId;
    private String openTime;
    private long openTimestamp;
    private String closeTime;
    private long closeTimestamp;
    private String linkUrl;
    private String imageUrl;
    private long showTime;
    private int repeatCnt;
    private int showCnt;
    private int priority;
    private String displayType;
    private boolean stopShow;

    public long getPopupId() {
        return popupId;
    }

    public void setPopupId(long popupId) {
        this.popupId = popupId;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * An empty or null close time skips parsing, so closeTimestamp keeps whatever value it had
     * before; clearing the text does not reset the number to 0.
     */
    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
        if(StringUtil.isNotEmpty(closeTime)) {
            setCloseTimestamp(DateUtils.parseToMillis(this.closeTime));
        }
    }

    public long getCloseTimestamp() {
        return closeTimestamp;
    }

    public void setCloseTimestamp(long closeTimestamp) {
        this.closeTimestamp = closeTimestamp;
    }

    public String getOpenTime() {
        return openTime;
    }

    /**
     * Same rule as setCloseTime: only non-empty text is parsed, otherwise openTimestamp keeps its
     * earlier value.
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
        if(StringUtil.isNotEmpty(openTime)) {
            setOpenTimestamp(DateUtils.parseToMillis(this.openTime));
        }
    }

    public long getOpenTimestamp() {
        return openTimestamp;
    }

    /**
     * Private, unlike setCloseTimestamp, so code outside the class can change openTimestamp only
     * through setOpenTime.
     */
    private void setOpenTimestamp(long openTimestamp) {
        this.openTimestamp = openTimestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setRepeatCnt(int repeatCnt) {
        this.repeatCnt = repeatCnt;
    }

    public int getRepeatCnt() {
        return repeatCnt;
    }

    public void setShowCnt(int showCnt) {
        this.showCnt = showCnt;
    }

    public int getShowCnt() {
        return showCnt;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setStopShow(boolean stopShow) {
        this.stopShow = stopShow;
    }

    public boolean isStopShow() {
        return stopShow;
    }

    /**
     * Writes all thirteen fields, and null strings go in as null values. The stop flag is stored
     * as the integer 1 or 0, which loadFromCursor reads back.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("popup_id", getPopupId());
        values.put("close_time", getCloseTime());
        values.put("close_timestamp", getCloseTimestamp());
        values.put("open_time", getOpenTime());
        values.put("open_timestamp", getOpenTimestamp());
        values.put("link_url", getLinkUrl());
        values.put("image_url", getImageUrl());
        values.put("show_time", getShowTime());
        values.put("repeat_cnt", getRepeatCnt());
        values.put("show_cnt", getShowCnt());
        values.put("priority", getPriority());
        values.put("display_type", getDisplayType());
        values.put("stop_show", isStopShow() ? 1 : 0);

        return values;
    }

    /**
     * Each text time is set before its stored timestamp. The value parsed inside setCloseTime or
     * setOpenTime is therefore overwritten by the close_timestamp or open_timestamp column, and
     * the table's number wins even if it disagrees with the text.
     */
    public void loadFromCursor(Cursor cursor) {
        setPopupId(cursor.getLong(cursor.getColumnIndex("popup_id")));
        setCloseTime(cursor.getString(cursor.getColumnIndex("close_time")));
        setCloseTimestamp(cursor.getLong(cursor.getColumnIndex("close_timestamp")));
        setOpenTime(cursor.getString(cursor.getColumnIndex("open_time")));
        setOpenTimestamp(cursor.getLong(cursor.getColumnIndex("open_timestamp")));
        setLinkUrl(cursor.getString(cursor.getColumnIndex("link_url")));
        setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
        setShowTime(cursor.getLong(cursor.getColumnIndex("show_time")));
        setRepeatCnt(cursor.getInt(cursor.getColumnIndex("repeat_cnt")));
        setShowCnt(cursor.getInt(cursor.getColumnIndex("show_cnt")));
        setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
        setDisplayType(cursor.getString(cursor.getColumnIndex("display_type")));
        // Only 1 reads as true; 0, 2 or any other integer gives false, which matches the 1 or 0
        // that toContentValues writes.
        setStopShow(cursor.getInt(cursor.getColumnIndex("stop_show")) == 1);
    }
}
