/*
 * Adapts a trial-ride banner DTO to IDemoBannerModel, copying its image and link URLs at
 * construction.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TrialRideBannersData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel;

public class DemoBannerModel implements IDemoBannerModel {
    private String bannerImageUrl;
    private String linkUrl;

    /**
     * The DTO is read only here, so later changes to it are not seen.
     */
    public DemoBannerModel(TrialRideBannersData trialRideBannersData) {
        this.bannerImageUrl = trialRideBannersData.getBannerImageUrl();
        this.linkUrl = trialRideBannersData.getLinkUrl();
    }

    @Override // com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel
    public String getTitle() {
        // Serves the banner image URL as the title.
        return this.bannerImageUrl;
    }

    @Override // com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel
    public String getDescription() {
        // Serves the link URL as the description.
        return this.linkUrl;
    }
}
