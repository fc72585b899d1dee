/*
 * Holds one PoiMapper for FavoriteMapper, created by FavoritePoiMapperFactory on the first
 * getPoiMapper call and reused after that; Kotlin's lazy with no mode argument synchronizes that
 * first creation.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel;
import com.skt.tmaptaxi.base.architecture.optional.BiConverter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FavoriteMapperKt {

    private static final Lazy poiMapper;

    public static final BiConverter getPoiMapper() {
        return resolvePoiMapper();
    }

    private static final BiConverter<LocationData, PoiModel> resolvePoiMapper() {
        return (BiConverter) poiMapper.getValue();
    }

    static {
        poiMapper = LazyKt.lazy(FavoritePoiMapperFactory.INSTANCE);
    }
}
