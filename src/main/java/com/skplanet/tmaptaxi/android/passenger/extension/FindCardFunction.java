/*
 * Looks up one SK pay card by id in a list and converts it to a NewCardModel, falling back to a
 * placeholder model when nothing usable is found.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.SKPayCardMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

final class FindCardFunction<T, R> implements Function<List<SyrupCardData>, NewCardModel> {
    final String cardId;

    FindCardFunction(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public final NewCardModel apply(List<SyrupCardData> list) {
        Iterator<SyrupCardData> it = list.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            SyrupCardData skCard = (SyrupCardData) next;
            // Objects.equals makes this take the first card whose id equals cardId, so a null
            // cardId matches the first card with a null id.
            if (Objects.equals(skCard.getId(), this.cardId)) {
                match = next;
                break;
            }
        }
        SyrupCardData found = (SyrupCardData) match;
        if (found != null) {
            NewCardModel createFromSKPayCard = new SKPayCardMapper().convert(found);
            if (createFromSKPayCard != null) {
                return createFromSKPayCard;
            }
        }
        // Reached when no card matches or the mapper returns null; e.g. ids [A, B] with cardId C
        // give a model carrying only C and a NullPointerException.
        return new NewCardModel(cardId, null, null, null, null, null, null, new NullPointerException());
    }
}
