/*
 * Joins the server's registered cards with the SK pay card list into the map that checkValidation
 * hands to ApplySkCardsConsumer, matching each server card by a linear search of the SK pay list.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skt.tmaptaxi.base.architecture.optional.Optional;

import io.reactivex.functions.BiFunction;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Maps each server card id to the SK pay card with the same id, or null when there is none.
final class MatchSkCardsFunction
        implements BiFunction<Optional<CreditCardInfoData>, List<? extends SyrupCardData>, Map<String, SyrupCardData>> {
    public static final MatchSkCardsFunction INSTANCE = new MatchSkCardsFunction();

    @Override
    public final Map<String, SyrupCardData> apply(Optional<CreditCardInfoData> creditCardResponse,
            List<? extends SyrupCardData> skCardList) {
        CreditCardInfoData data = creditCardResponse.getValue();
        if (data != null) {
            List<CreditCardInfoData.Card> cards = data.getCards();
            if (cards != null) {
                // LinkedHashMap keeps the server's card order, and a repeated server id keeps its
                // first position.
                Map<String, SyrupCardData> map = new LinkedHashMap<>();
                for (CreditCardInfoData.Card card : cards) {
                    String cardId = card.getCardId();
                    SyrupCardData match = null;
                    for (SyrupCardData skCard : skCardList) {
                        if (Objects.equals(skCard.getId(), card.getCardId())) {
                            match = skCard;
                            break;
                        }
                    }
                    // Unmatched cards are still put, with a null value: server cards [A, B] and SK
                    // pay cards [B] give {A=null, B=B's SK pay card}.
                    map.put(cardId, match);
                }
                return map;
            }
        }
        // An empty Optional or a null card list yields an empty map, so ApplySkCardsConsumer finds
        // nothing for any stored id.
        return Collections.emptyMap();
    }
}
