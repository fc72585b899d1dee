/*
 * Screen operations a phone verification presenter drives: switching between phone and code input,
 * enabling the code, confirm and resend buttons, showing a remaining-time string or its expiry, a
 * sent notice, a send-limit dialog or phone error, filling or clearing the code, and hiding the
 * keyboard.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IPhoneCertificationView extends ICommonUseCaseView {
    void showCodeSentToast();

    void hideKeyboard();

    void setCodeButtonEnabled(boolean enabled);

    void showTitle(boolean fromMyInfo);

    void setConfirmEnabled(boolean enabled);

    void setResendEnabled(boolean enabled);

    void showTimeEnd();

    void showPhoneNumberInput();

    void showRemainingTime(String time);

    void showCode(String code);

    void showSendLimitDialog();

    void showPhoneNumberError();

    void showCodeInput();

    void clearCode();
}
