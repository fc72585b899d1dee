/*
 * Adapts the SKPayHelper callback used by signAndRegisterSkPayCard to a Kotlin function. A
 * successful card list goes to the stored callback, while errors and null lists end without
 * calling it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PayHelperRepository$signAndRegisterSkPayCard$1 implements SKPayHelper.Callback<List<SyrupCardData>> {
    final Function1 $cardListCallback;

    @Override
    public void onError(int code, String response) {
    }

    PayHelperRepository$signAndRegisterSkPayCard$1(Function1 cardListCallback) {
        this.$cardListCallback = cardListCallback;
    }

    @Override
    public void onSuccess(List<SyrupCardData> list) {
        // Dropping null here means the callback only ever receives a real list.
        if (list != null) {
            this.$cardListCallback.invoke(list);
        }
    }
}
