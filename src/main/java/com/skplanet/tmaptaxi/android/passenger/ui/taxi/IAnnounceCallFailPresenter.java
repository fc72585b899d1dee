/*
 * Presenter contract for a failed call: confirm, refresh, and ask whether a retry is allowed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface IAnnounceCallFailPresenter {
    void onConfirmClicked();
    void refreshView();
    boolean canRetry();
}
