/*
 * Maps a card-list response to one AppPayCardModel per card, in list order, keeping only the
 * use-case choice and the card id. The result feeds screens that later read card display text
 * through AppPayCardModel.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper;

import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * {@link CreditCardInfoData} -> {@link AppPayCardModel} 목록
 *
 * 각 카드는 앱페이 결제 수단이면 {@link CallUseCase#Personal},
 * 아니면 {@link CallUseCase#Business}로 변환되며 카드 상세 정보는 포함되지 않음
 */
public final class AppPayCardMapper implements Converter<CreditCardInfoData, List<? extends AppPayCardModel>> {
    @Override
    @NotNull
    public List<AppPayCardModel> convert(@NotNull CreditCardInfoData input) {
        List<CreditCardInfoData.Card> cards = input.getCards();
        // A null card list gives an empty list instead of null, so callers can iterate the result
        // without a null check; an empty list likewise maps to an empty list.
        return cards != null ?
                CollectionsKt.map(cards, new Function1<CreditCardInfoData.Card, AppPayCardModel>() {
                    @Override
                    public AppPayCardModel invoke(CreditCardInfoData.Card card) {
                        // The two-argument constructor leaves cardModel null, so every mapped card
                        // reports isUnregistered() as true and returns empty card name, number and
                        // alias strings.
                        return new AppPayCardModel(
                                card.isIsAppPayMethod() ? CallUseCase.Personal : CallUseCase.Business,
                                card.getCardId()
                        );
                    }
                }) : CollectionsKt.<AppPayCardModel>emptyList();
    }
}
