/*
 * Validates the stored payment cards against the SK pay card list: the server's card info is
 * fetched and its ids stored, then zipped with the SK pay cards into a map that updates card
 * validation.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skt.tmaptaxi.base.architecture.optional.Optional;

import io.reactivex.Single;

import retrofit2.Call;

import java.util.Map;

public final class SkPayExtensionKt {
    public static final Single<Map<String, SyrupCardData>> checkValidation(final SKPayHelper skPayHelper) {
        Call<ResponseDto<CreditCardInfoData>> creditCardInfo = Restful.getCommonServiceApi().getCreditCardInfo();
        Single<Optional<CreditCardInfoData>> cardInfo = RetrofitExtensionKt.single(creditCardInfo).doOnSuccess(StoreCardIdsConsumer.INSTANCE);

        // zipWith waits for both sources, so the ids stored by StoreCardIdsConsumer exist before
        // ApplySkCardsConsumer reads them; an error from either reaches SyrupPayErrorConsumer and
        // then the subscriber.
        return cardInfo.zipWith(skPayHelper.observeCardList(), MatchSkCardsFunction.INSTANCE).doOnSuccess(ApplySkCardsConsumer.INSTANCE).doOnError(SyrupPayErrorConsumer.INSTANCE);
    }
}
