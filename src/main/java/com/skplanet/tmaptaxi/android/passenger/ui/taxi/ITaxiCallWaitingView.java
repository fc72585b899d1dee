/*
 * View contract for the screen shown while a taxi call waits, built on the common use-case view.
 * Its setters drive the animation, message, minutes, loading state and progress, and it can also
 * show a message dialog and a payment and discount panel. The animation type int carries
 * WaitingAnimationType.AnimationType, which is kept only in source.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface ITaxiCallWaitingView extends ICommonUseCaseView {
    void setAnimationType(@WaitingAnimationType.AnimationType int animationType);

    void setWaitingMessage(String waitingMessage);

    void setWaitingMinutes(int min);

    void setLoading(boolean enabled);

    void setProgress(int percent);

    void showMessageDialog(String title, String message);

    void showPaymentInfo(PaymentParameter.PaymentType paymentType, boolean visible, boolean isEnabled, String paymentDesc, String discountDesc, boolean isDiscount);
}
