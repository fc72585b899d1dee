/*
 * Read-only view of one marketing pop-up record, filled by Jackson from the JSON key named in each
 * field's annotation. Every field is private and has only a getter, with no setters. The string
 * constants let callers refer to the id key and compare the display type without repeating
 * literals.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MarketingPopUpData {

    /**
     * Matches the JSON key bound to mPopUpid, so other code can use that key by name.
     */
    public static final String MARKETING_POPUP_ID = "marketingPopupId";

    @JsonProperty("marketingPopupId")
    private long mPopUpid;
    @JsonProperty("openAt")
    private String mOpenAt;
    @JsonProperty("closeAt")
    private String mCloseAt;
    @JsonProperty("imageUrl")
    private String mImageUrl;
    @JsonProperty("linkUrl")
    private String mLinkUrl;
    @JsonProperty("repeatCount")
    private int mRepeatCnt;
    @JsonProperty("priority")
    private int mPriority;
    @JsonProperty("displayType")
    private String mDisplayType;

    public long getPopUpId(){
        return mPopUpid;
    }
    public String getOpenAt(){
        return mOpenAt;
    }

    public String getCloseAt(){
        return mCloseAt;
    }

    public String getImageUrl(){
        return mImageUrl;
    }

    public String getLinkUrl(){
        return mLinkUrl;
    }

    public int getRepeatCnt(){
        return mRepeatCnt;
    }
    public int getPriority(){
        return mPriority;
    }

    public String getDisplayType(){
        return mDisplayType;
    }

    @Override
    public String toString() {
        // Leaves out the open and close times. The output reads like
        // mPopUpid=5/mPriority=1/mRepeatCnt=3/..., with a space before /mLinkUrl.
        return "mPopUpid=" + mPopUpid + "/mPriority=" + mPriority + "/mRepeatCnt=" + mRepeatCnt + "/mDisplayType=" + mDisplayType
                + "/mImageUrl=" + mImageUrl + " /mLinkUrl=" + mLinkUrl;
    }

    /**
     * These are the expected values of mDisplayType. Compare them with equals, because the field
     * is a plain string and is null when the key is absent.
     */
    public static final String DISPLAY_FULL_SCREEN = "FULL_SCREEN";
    public static final String DISPLAY_POPUP = "POPUP";
}
