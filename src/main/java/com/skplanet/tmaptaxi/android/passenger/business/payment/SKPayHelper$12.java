/*
 * Scans a returned card list, saving the card matching cardId as the pay card and the one matching
 * altCardId as the biz card, then tells callback whether cardId was found; errors are logged and
 * forwarded.
 */
package com.skplanet.tmaptaxi.android.passenger.business.payment;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import java.util.List;

class SKPayHelper$12 implements SKPayHelper.Callback<List<SyrupCardData>> {
    SKPayHelper.Callback callback;
    String cardId;
    String altCardId;
    
    SKPayHelper$12() {
        super();
    }

    @Override
    public void onSuccess(List<SyrupCardData> cardList) {
        boolean validCard = false;
        // There is no break, so the whole list is scanned and both ids can be found. One card may
        // match both ids, and with duplicate ids the last match is the one saved.
        for (SyrupCardData data : cardList) {
            String id = data.getId();

            if (id.equals(cardId)) {
                StatusRepository.saveSyrupCardPay(data);
                validCard = true;
            }

            if (id.equals(altCardId)) {
                StatusRepository.saveSyrupBizCard(data);
            }
        }

        FirebasePassengerLogger.instance.logDebug("[SK_PAY]", "[requestValidationCheck] (SUCCESS) validation check pass");
        this.callback.onSuccess(Boolean.valueOf(validCard));

    }

    @Override
    public void onError(int errorCode, String message) {
        SKPayHelper.logError(errorCode, message, "requestValidationCheck");
        this.callback.onError(errorCode, message);
    }
}
