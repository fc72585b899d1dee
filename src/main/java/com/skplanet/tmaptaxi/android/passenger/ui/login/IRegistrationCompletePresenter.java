/*
 * One callback, for when the user confirms on the registration-complete screen.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

public interface IRegistrationCompletePresenter {
    void onConfirm();
}
