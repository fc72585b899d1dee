package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * loadMessage fills the view before the confirm or close handlers apply.
 */
public interface ISafetyMessagePresenter {
    void loadMessage();
    void onConfirmClicked();
    void onCloseClicked();
}
