package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface IWithdrawalPresenter {
    void onCloseClicked();

    /**
     * onWithdrawClicked() is declared separately from the view's confirm dialog step.
     */
    void onWithdrawClicked();
}
