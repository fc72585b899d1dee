package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * A tap on the safety button shows the share dialog or shares at once; the dialog shares or turns itself off.
 */
public interface ISafetyMessagePresenter {
    void onSafetyMessageClicked();
    void shareSafetyMessage();
    void disableShareDialog();
}
