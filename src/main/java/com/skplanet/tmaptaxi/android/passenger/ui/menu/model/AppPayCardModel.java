/*
 * Value object that pairs a card id and a CallUseCase with an optional NewCardModel. The display
 * getters read through that model and fall back to empty strings. equals, hashCode and toString
 * cover all three fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppPayCardModel {
    @NotNull
    private final CallUseCase callUseCase;

    @NotNull
    private final String cardId;

    @Nullable
    private NewCardModel cardModel;

    public AppPayCardModel(@NotNull CallUseCase callUseCase, @NotNull String cardId, @Nullable NewCardModel cardModel) {
        this.callUseCase = callUseCase;
        this.cardId = cardId;
        this.cardModel = cardModel;
    }

    /**
     * Used by AppPayCardMapper; the card model starts out null.
     */
    public AppPayCardModel(CallUseCase callUseCase, String cardId) {
        this(callUseCase, cardId, null);
    }

    public final @NotNull CallUseCase getCallUseCase() {
        return callUseCase;
    }

    @NotNull
    public final String getCardId() {
        return cardId;
    }

    @Nullable
    public final NewCardModel getCardModel() {
        return cardModel;
    }

    @NotNull
    public final String getCardName() {
        String shortProviderName;
        NewCardModel newCardModel = cardModel;
        // Returns the model's short provider name. If the model or that name is null, it returns
        // an empty string instead, so the result is never null.
        return newCardModel != null && (shortProviderName = newCardModel.getShortProviderName()) != null
                ? shortProviderName : "";
    }

    @NotNull
    public final String getCardNumber() {
        String shortCardNumber;
        NewCardModel newCardModel = cardModel;
        // Follows the same null fallback as getCardName, using the model's short card number.
        return newCardModel != null && (shortCardNumber = newCardModel.getShortCardNumber()) != null
                ? shortCardNumber : "";
    }


    @NotNull
    public final String getAlternateName() {
        String displayName;
        NewCardModel newCardModel = cardModel;
        // The alternate name is the model's display name, with an empty string when either one is
        // null.
        return newCardModel != null && (displayName = newCardModel.getDisplayName()) != null
                ? displayName : "";
    }

    /**
     * True when no card model is attached or the attached one carries an error.
     */
    public final boolean isUnregistered() {
        return cardModel == null
                || (cardModel != null ? cardModel.getError() : null) != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppPayCardModel) {
                AppPayCardModel payCardModel = (AppPayCardModel) o;
                // Intrinsics.areEqual is a null-safe equals. Two cards with the same use case and
                // id but different attached models therefore compare unequal.
                if (Intrinsics.areEqual(callUseCase, payCardModel.callUseCase)
                        && Intrinsics.areEqual(cardId, payCardModel.cardId)
                        && Intrinsics.areEqual(cardModel, payCardModel.cardModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are combined with a multiplier of 31 in the order equals compares them, and a
        // null field counts as 0, so equal objects hash alike.
        int result = callUseCase != null ? callUseCase.hashCode() : 0;
        result = result * 31 + (cardId != null ? cardId.hashCode() : 0);
        result = result * 31 + (cardModel != null ? cardModel.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // cardModel is printed through its own toString, or as null.
        return "AppPayCardModel(callUseCase=" + callUseCase + ", cardId=" + cardId + ", cardModel=" + cardModel + ")";
    }
}
