/*
 * Converts a business-taxi PIN validation response into a BizPinModel, carrying the success flag
 * and failure message over and deriving the blocked flag from the status.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiValidation;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.jvm.internal.Intrinsics;

public final class BizPinValidationMapper implements Converter<BizTaxiValidation, BizPinModel> {
    @Override
    public BizPinModel convert(BizTaxiValidation bizTaxiValidation) {
        Intrinsics.checkParameterIsNotNull(bizTaxiValidation, "input");
        // blocked is true only for status CANCELED; any other status, including null, gives false
        // and never null.
        return new BizPinModel(bizTaxiValidation.getSuccess(), Boolean.valueOf(bizTaxiValidation.getStatus() == BizTaxiValidation.Status.CANCELED), bizTaxiValidation.getFailMessage());
    }
}
