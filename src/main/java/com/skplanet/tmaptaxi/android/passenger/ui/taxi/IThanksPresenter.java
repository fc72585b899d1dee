/*
 * Presenter contract with a single call that refreshes the thanks view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface IThanksPresenter {
    void refreshView();
}
