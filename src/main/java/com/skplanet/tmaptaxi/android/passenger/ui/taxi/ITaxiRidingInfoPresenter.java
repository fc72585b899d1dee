package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface ITaxiRidingInfoPresenter {
    void refresh();
    /**
     * Expanded state is pushed in by the caller rather than read back.
     */
    void setExpanded(boolean isExpanded);
    void onInfoClicked();
}
