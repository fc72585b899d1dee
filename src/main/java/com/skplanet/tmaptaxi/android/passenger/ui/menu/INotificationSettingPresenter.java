/*
 * Presenter contract for a refresh, three toggle callbacks and a save call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface INotificationSettingPresenter {
    void refreshView();

    void onAllToggled();
    void onPushToggled();
    void onSmsToggled();

    void save();
}
