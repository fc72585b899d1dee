/*
 * Input events of a phone verification screen: back, text entered in the phone and code fields,
 * and the request, resend and verify taps.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

public interface IPhoneCertificationPresenter {
    void onBackClicked();

    void onCodeEntered(String value);

    void onPhoneNumberEntered(String value);

    void onRequestCode();

    void onResendClicked();

    void onVerifyClicked();
}
