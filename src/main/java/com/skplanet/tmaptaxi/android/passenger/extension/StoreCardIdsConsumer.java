/*
 * Records in StatusRepository which server card is the app pay card and which is the biz taxi
 * card, from the card info the server returns, then logs every card. ApplySkCardsConsumer later
 * reads these ids, so a null written here skips that card's check there.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skt.tmaptaxi.base.architecture.optional.Optional;
import com.skt.tts.commonlib.log.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

final class StoreCardIdsConsumer implements Consumer<Optional<CreditCardInfoData>> {
    public static final StoreCardIdsConsumer INSTANCE = new StoreCardIdsConsumer();

    @Override
    public void accept(Optional<CreditCardInfoData> optional) {
        CreditCardInfoData data = optional.getValue();
        List<CreditCardInfoData.Card> cards;
        // An empty Optional is treated like a missing card list, which clears both stored ids
        // below.
        if (data != null) {
            cards = data.getCards();
        } else {
            cards = null;
        }

        // First card marked as the app pay method
        if (cards != null) {
            CreditCardInfoData.Card appPayCard = null;
            for (CreditCardInfoData.Card card : cards) {
                if (card.isIsAppPayMethod()) {
                    appPayCard = card;
                    break;
                }
            }
            if (appPayCard != null) {
                StatusRepository.setPaymentCardId(appPayCard.getCardId());
                if (appPayCard.isValidBizTaxi()) {
                    StatusRepository.setPaymentBizCardId(appPayCard.getCardId());
                }
            } else {
                // A list with no card flagged as app pay clears the stored id rather than keeping
                // the previous one.
                StatusRepository.setPaymentCardId(null);
            }
        } else {
            StatusRepository.setPaymentCardId(null);
        }

        // First card that is not the app pay method but valid for biz taxi
        if (cards != null) {
            CreditCardInfoData.Card bizTaxiCard = null;
            for (CreditCardInfoData.Card card : cards) {
                // A card that is the app pay method is excluded even when valid for biz taxi; e.g.
                // cards [A app pay and biz valid, B biz valid] end with B stored as the biz card.
                if (!card.isIsAppPayMethod() && card.isValidBizTaxi()) {
                    bizTaxiCard = card;
                    break;
                }
            }
            if (bizTaxiCard != null) {
                StatusRepository.setPaymentBizCardId(bizTaxiCard.getCardId());
            } else {
                StatusRepository.setPaymentBizCardId(null);
            }
        } else {
            StatusRepository.setPaymentBizCardId(null);
        }

        if (cards != null) {
            for (CreditCardInfoData.Card card : cards) {
                Logger.debug("AppCard",
                        "card from server : " + card.getCardId() + ", " + card.isIsAppPayMethod() + ", "
                        + card.getBizTaxiInfos());
            }
        }
    }
}
