/*
 * Applies the card map from checkValidation to StatusRepository: each stored card id, app pay and
 * biz, gets its matching SK pay card saved, or is marked invalid when none matches; with no stored
 * id that check is skipped.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import io.reactivex.functions.Consumer;

import java.util.Map;

final class ApplySkCardsConsumer implements Consumer<Map<String, ? extends SyrupCardData>> {
    public static final ApplySkCardsConsumer INSTANCE = new ApplySkCardsConsumer();

    @Override
    public void accept(Map<String, ? extends SyrupCardData> map) {
        String appPayCardId = StatusRepository.getPaymentCardId();
        if (appPayCardId != null) {
            // A null here means either that the id is not a key or that MatchSkCardsFunction
            // mapped it to null; e.g. stored id A with map {A=null} marks the app pay card
            // invalid.
            SyrupCardData data = map.get(appPayCardId);
            if (data != null) {
                StatusRepository.saveSyrupCardPay(data);
            } else {
                StatusRepository.setAppPayCardValidation(false);
            }
        }
        String bizTaxiCardId = StatusRepository.getPaymentBizCardId();
        if (bizTaxiCardId != null) {
            SyrupCardData data = map.get(bizTaxiCardId);
            if (data != null) {
                StatusRepository.saveSyrupBizCard(data);
            } else {
                StatusRepository.setBizCardValidation(false);
            }
        }
    }
}
