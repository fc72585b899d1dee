/*
 * Receives a card list on success, saves the first card whose id equals method as the Syrup
 * card-pay selection, and tells callback whether such a card was found; errors are logged and
 * forwarded unchanged. Both fields must be assigned before either method runs, since both are
 * dereferenced.
 */
package com.skplanet.tmaptaxi.android.passenger.business.payment;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import java.util.Iterator;
import java.util.List;

class SKPayHelper$11 implements SKPayHelper.Callback<List<SyrupCardData>> {
    SKPayHelper.Callback callback;
    String method;
    
    SKPayHelper$11() {
        super();
    }

    @Override
    public void onSuccess(List<SyrupCardData> cardList) {
        boolean validCard = false;
        Iterator<SyrupCardData> iterator = cardList.iterator();

        while (iterator.hasNext()) {
            SyrupCardData data = iterator.next();
            // Stops at the first match, so with duplicate ids only the earliest entry is saved; an
            // empty list leaves validCard false and nothing is saved.
            if (this.method.equals(data.getId())) {
                StatusRepository.saveSyrupCardPay(data);
                validCard = true;
                break;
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
