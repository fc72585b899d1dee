package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface ITaxiRidingInfoPresenter {
    /**
     * The refresh-on-resume state is pushed in by the caller rather than read back.
     */
    void setRefreshOnResume(boolean refreshOnResume);
    void onRefreshClicked();
    void onRefreshFinished();
}
