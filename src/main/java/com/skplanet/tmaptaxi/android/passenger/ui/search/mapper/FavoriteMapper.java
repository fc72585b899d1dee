/*
 * Converts a favorites response into a FavoriteModel holding the home and office places. Each
 * place becomes a PoiModel through the shared lazy PoiMapper and then takes the place's own id and
 * search text. An absent place, or one whose location maps to null, leaves a null slot.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.FavoriteData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.FavoriteModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

/**
 * 즐겨 찾기 위경도 정보 매핑
 * */
public final class FavoriteMapper implements Converter<FavoriteData, FavoriteModel> {

    @Override
    public FavoriteModel convert(FavoriteData input) {
        PlaceData homePOI;

        PoiModel home = null;

        PoiModel office = null;

        homePOI = input.getHomePOI();

        if (homePOI != null) {
            home = this.toPoiModel(homePOI);
        }

        PlaceData officePOI = input.getOfficePOI();

        if (officePOI != null) {
            office = this.toPoiModel(officePOI);
        }

        return new FavoriteModel(home, office);
    }

    private PoiModel toPoiModel(PlaceData data) {
        PoiModel poiModel = (PoiModel) FavoriteMapperKt.getPoiMapper().convert(data.getLocation());

        if (poiModel != null) {
            String searchText = data.getSearchText();

            // The mask 2044 sets bits 2 through 10, so under Kotlin's copy$default rules the zero
            // and null arguments are ignored and those fields are kept from poiModel; only the poi
            // id and name are replaced.
            return PoiModel.copy$default(
                poiModel, data.getId(), searchText, 0.0D, 0.0D,
                null, null, null, null,
                null, null, null, 2044, null
            );
        } else {
            return null;
        }

    }
}
