/*
 * Reads the biz taxi info URL list from AppParameterPreference and returns the URL of its first
 * entry, or null when the list is missing or empty. The view model wraps this in a lazy field, so
 * the preference is read at most once per view model.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonInfoData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class BizTaxiInfoViewModel$guideUrl$2 extends Lambda<String> implements Function0<String> {

    public static final BizTaxiInfoViewModel$guideUrl$2 instance = new BizTaxiInfoViewModel$guideUrl$2();

    BizTaxiInfoViewModel$guideUrl$2() {
        super(0);
    }

    @Override
    public final String invoke() {
        List it = AppParameterPreference.getBizTaxiInfoUrl();
        if (it != null) {
            if (!it.isEmpty()) {
                // Only the first entry is used; it is cast to the Urls type, and any further
                // entries are ignored.
                Object obj = CollectionsKt.first(it);
                return ((CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls) obj).getUrl();
            }
        }
        return null;
    }
}
