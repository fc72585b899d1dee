/*
 * Describes one terms entry: its id, title, subtitle, link, whether agreement is required, and the
 * text and button labels for an optional confirmation pop-up. Jackson fills each field from its
 * JSON key, and the getters only read the values back.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;

public class TermItemData {

    @JsonProperty("required")
    private boolean mIsRequired;

    @JsonProperty("subtitle")
    private String mSubtitle;

    /**
     * A long, because ids can exceed the int range. The sample in TermListData uses 5000000013,
     * which is above 2147483647.
     */
    @JsonProperty("termsId")
    private long mTermsId;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("popupContent")
    private String mPopupContent;

    @JsonProperty("url")
    private String mUrl;

    @JsonProperty("visiblePopup")
    private boolean mVisiblePopup;

    @JsonProperty("popupTitle")
    private String mPopupTitle;

    @JsonProperty("agreeButtonText")
    private String mAgreeButtonText;

    @JsonProperty("disagreeButtonText")
    private String mDisagreeButtonText;

    /**
     * Jackson maps the JSON string onto a TermsSubType constant. How an unknown value is handled
     * depends on that type and on the mapper's settings.
     */
    @JsonProperty("termsSubType")
    private TermsSubType mTermsSubType;

    /**
     * Private, so other code cannot call new on this class. Jackson can still use it through
     * reflection to build instances from responses.
     */
    private TermItemData(){}

    public boolean isRequired() {
        return mIsRequired;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public long getTermsId() {
        return mTermsId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPopupContent() {
        return mPopupContent;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isVisiblePopup() {
        return mVisiblePopup;
    }

    public String getPopupTitle() {
        return mPopupTitle;
    }

    public String getAgreeButtonText() {
        return mAgreeButtonText;
    }

    public String getDisagreeButtonText() {
        return mDisagreeButtonText;
    }

    public TermsSubType getTermsSubType() {
        return mTermsSubType;
    }
}
