/*
 * Runs on any error from checkValidation and clears the validation of both stored cards for
 * certain SyrupPay error codes; it only observes, so the error still propagates.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.business.payment.SyrupPayException;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

import io.reactivex.functions.Consumer;

final class SyrupPayErrorConsumer implements Consumer<Throwable> {
    public static final SyrupPayErrorConsumer INSTANCE = new SyrupPayErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        // Any throwable that is not a SyrupPayException maps to null and leaves both validation
        // flags unchanged.
        SyrupPayException exception = throwable instanceof SyrupPayException ? (SyrupPayException) throwable : null;
        if (exception != null) {
            int code = exception.getCode();
            // These error codes mark both stored cards as invalid
            if (code == -11 || code == -10) {
                StatusRepository.setAppPayCardValidation(false);
                StatusRepository.setBizCardValidation(false);
            }
        }
    }
}
