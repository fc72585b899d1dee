/*
 * Flattens passenger request data into a PassengerRequestModel holding the rating code, the list
 * of request codes and the use-default flag.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PassengerRequestData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PassengerRequestMapper implements Converter<PassengerRequestData, PassengerRequestModel> {
    @Override
    public PassengerRequestModel convert(PassengerRequestData passengerRequestData) {
        String ratingCode = null;
        if (passengerRequestData != null) {
            PassengerRequestData.RatingData rating = passengerRequestData.getRating();
            if (rating != null) {
                ratingCode = rating.getCode();
            }
            Iterable<PassengerRequestData.RequestsData> requests = passengerRequestData.getRequests();
            // Sized from the source when it is a collection, otherwise with capacity 10; this is
            // only a capacity hint.
            Collection requestCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(requests, 10));
            // Keeps source order and duplicates: requests with codes X, Y, X give [X, Y, X].
            for (PassengerRequestData.RequestsData requestsData : requests) {
                requestCodes.add(requestsData.getCode());
            }
            return new PassengerRequestModel(ratingCode, (List) requestCodes, passengerRequestData.getUseDefault());
        }
        return null;
    }
}
