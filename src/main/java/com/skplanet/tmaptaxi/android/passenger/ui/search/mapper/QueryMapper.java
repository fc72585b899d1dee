/*
 * Builds the SearchQueryParam request from a SearchQueryModel, copying query, page, count and
 * position and translating the sorting choice into a sort field name.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SearchQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchQueryModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SortingType;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class QueryMapper implements Converter<SearchQueryModel, SearchQueryParam> {

    @Override
    public SearchQueryParam convert(SearchQueryModel input) {
        String keyword = input.getQuery();
        int page = input.getPage();
        int size = input.getCount();
        // posX is filled from latitude and posY from longitude.
        double posX = input.getLatitude();
        double posY = input.getLongitude();
        String sortField;
        SortingType sortingType = input.getSorting();

        // Accuracy maps to "score" and Distance to "distance"; any other value, null included,
        // throws NoWhenBranchMatchedException, so a new SortingType needs its own branch here.
        if (Intrinsics.areEqual(sortingType, SortingType.Accuracy.INSTANCE)) {
            sortField = "score";
        } else {
            if (!Intrinsics.areEqual(sortingType, SortingType.Distance.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            sortField = "distance";
        }

        return new SearchQueryParam(keyword, page, size, posX, posY, sortField, "", "Y");
    }

}
