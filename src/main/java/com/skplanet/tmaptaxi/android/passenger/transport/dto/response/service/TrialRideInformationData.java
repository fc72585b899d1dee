/*
 * Groups trial-ride details: a brand name, an image URL and a list of banners, each parsed as a
 * TrialRideBannersData. Keys the class does not declare are skipped rather than causing an error.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrialRideInformationData {

    @JsonProperty("brandName")
    private String mBrandName;

    @JsonProperty("carvatarUrl")
    private String mCarvatarUrl;

    @JsonProperty("banners")
    private List<TrialRideBannersData> mTrialRideBanners;

    public TrialRideInformationData() {

    }

    public String getBrandName() {
        return mBrandName;
    }

    public String getCarvatarUrl() {
        return mCarvatarUrl;
    }

    /**
     * Returns the bound list, not a copy. Changes made through a banner's setters are therefore
     * seen by every holder of this object.
     */
    public List<TrialRideBannersData> getTrialRideBanners() {
        return mTrialRideBanners;
    }
}
