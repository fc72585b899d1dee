/*
 * Describes one trial-ride banner: image URL, link URL, id, and a start and end time kept as raw
 * strings. Unknown JSON keys are skipped. The image and link URLs also have setters, so other code
 * can replace them after parsing, while the id and times stay as received.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrialRideBannersData {

    @JsonProperty("bannerImageUrl")
    private String mBannerImageUrl;

    @JsonProperty("endAt")
    private String mEndAt;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("linkUrl")
    private String mLinkUrl;

    @JsonProperty("startAt")
    private String mStartAt;

    /**
     * Public no-argument constructor, used by Jackson and also available for direct creation.
     */
    public TrialRideBannersData() {

    }

    public String getBannerImageUrl() {
        return mBannerImageUrl;
    }

    public String getEndAt() {
        return mEndAt;
    }

    public String getId() {
        return mId;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getStartAt() {
        return mStartAt;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        mBannerImageUrl = bannerImageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }
}
