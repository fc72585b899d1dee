/*
 * Holds one card's data, its id and a validity flag, and reports whether that card can be used.
 * The fields are final and set only in the constructor. Usability combines all three, so callers
 * should ask isUsable rather than read the flag on its own.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import kotlin.jvm.internal.Intrinsics;

/**
 * 카드 정보
 *
 * @see SyrupCardData
 */
public final class CardDataInfo {
    private final SyrupCardData cardInfo;
    private final String cardId;
    private final boolean isValid;

    public CardDataInfo(SyrupCardData cardInfo, String cardId, boolean isValid) {
        this.cardInfo = cardInfo;
        this.cardId = cardId;
        this.isValid = isValid;
    }

    public final SyrupCardData getCardInfo() {
        return cardInfo;
    }

    /**
     *
     * @return 사용가능한 카드정보가 있는 경우의 여부
     */
    public boolean isUsable() {
        // All three conditions are required. A card with isValid=true but a null cardId, or with
        // an id but a null cardInfo, still returns false.
        return (cardInfo != null && this.cardId != null && isValid);
    }

    @Override
    public String toString() {
        return "CardDataInfo(" +
                "cardInfo=" + cardInfo +
                ", cardId=" + cardId +
                ", isValid=" + isValid +
                ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CardDataInfo) {
            CardDataInfo cardDataInfo = (CardDataInfo) other;
            // The boolean is compared directly. The two references go through the null-safe
            // Intrinsics.areEqual, so instances with both cardIds null can still be equal.
            return Intrinsics.areEqual(cardInfo, cardDataInfo.cardInfo) &&
                    Intrinsics.areEqual(cardId, cardDataInfo.cardId) &&
                    isValid == cardDataInfo.isValid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same field order as equals, with null as 0 and the flag as 1 or 0.
        int result = cardInfo != null ? cardInfo.hashCode() : 0;
        result = 31 * result + (cardId != null ? cardId.hashCode() : 0);
        result = 31 * result + (isValid ? 1 : 0);
        return result;
    }
}
