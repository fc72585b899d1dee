package com.skplanet.tmaptaxi.android.passenger.ui.login;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

/**
 * Calls the presenter makes on the phone certification screen. Show and hide methods come in
 * pairs, so each state can be undone.
 */
public interface IPhoneCertificationView extends ICommonUseCaseView {
    void hideKeyboard();

    void hideResendButton();

    void setCodeButtonEnabled(boolean z);

    void setInputEnabled(boolean z);

    void setLoading(boolean z);

    void setVerifyEnabled(boolean z);

    void showCertificationDone();

    void showCodeInput();

    void showErrorMessage(String str);

    void showPhoneNumber(String str);

    void showProgress();

    void showResendButton();

    void showTimeout();

    void showVerifyError();
}
