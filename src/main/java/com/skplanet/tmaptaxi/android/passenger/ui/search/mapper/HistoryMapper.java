/*
 * Turns the favorites response's POI list into display PlaceModels. For every place it takes the
 * id and search text and builds a display address with AddressHelper. It also labels the last
 * modification date and converts the location through the lazily shared PoiMapper from
 * HistoryMapperKt. Dates show as a today or yesterday string resource, otherwise as month and day;
 * the application context captured in the constructor supplies those strings.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper;

import android.content.Context;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.FavoriteData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HistoryMapper implements Converter<FavoriteData, List<? extends PlaceModel>> {
    private final Context context;

    @Override
    public List<PlaceModel> convert(FavoriteData input) {
        List<PlaceModel> places = new ArrayList<>();
        List<PlaceData> favoritePOIDtoList = input.getFavoritePOIDtoList();
        // A null POI list yields an empty result; otherwise output order follows the input list.
        if (favoritePOIDtoList != null) {
            Iterable<PlaceData> iterable = favoritePOIDtoList;
            Collection<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (PlaceData place : iterable) {
                long id = place.getId();
                CharSequence searchText = place.getSearchText();
                LocationData location = place.getLocation();
                String displayAddress = AddressHelper.getDisplayAddress(location.getAddress());
                PlaceData.UpdateInfo updateInfo = place.getUpdateInfo();
                // Places without update info or a modification time show the no_date_info string
                // instead of a date.
                String modifiedAt = updateInfo != null ? updateInfo.getModifiedAt() : null;
                String dateText;
                if (modifiedAt != null) {
                    dateText = this.formatDate(modifiedAt);
                } else {
                    dateText = this.context.getString(R.string.no_date_info);
                }

                PoiModel poiModel = (PoiModel) HistoryMapperKt.getPoiMapper().convert(place.getLocation());
                results.add(places.add(new PlaceModel(id, searchText, displayAddress, dateText, poiModel)));
            }

            List<Boolean> mapped = (List<Boolean>) results;
        }

        return places;
    }

    /**
     * Parses with the yyyy-MM-dd pattern, which reads from the start of the text, so trailing time
     * text is ignored. The parsed date and the current instant are both reformatted to day strings
     * in the default locale and time zone and compared as text, so time of day never matters.
     */
    private final String formatDate(String dateString) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = format.parse(dateString);
            long now = (new Date()).getTime();
            // 86,400,000 ms is 24 hours, so this instant lies on the previous calendar day; a
            // match gives the yesterday string, and any other date falls through to the
            // zero-padded MM.dd pattern.
            long yesterday = now - (long)86400000;
            String dateStringFormat = format.format(date);
            String nowDateFromat = format.format(now);
            if (Intrinsics.areEqual(dateStringFormat, nowDateFromat)) {
                return this.context.getString(R.string.today);
            } else {
                nowDateFromat = format.format(yesterday);
                if (Intrinsics.areEqual(dateStringFormat, nowDateFromat)) {
                    return this.context.getString(R.string.yesterday);
                } else {
                    return (new SimpleDateFormat("MM.dd", Locale.getDefault())).format(date);
                }

            }
        } catch (ParseException e) {
            // A ParseException escapes unchecked through sneakyThrow, aborting the whole convert
            // call rather than skipping the one entry.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public HistoryMapper() {
        this.context = TaxiPassengerApplication.Companion.getAppInstance().getApplicationContext();
    }
}
