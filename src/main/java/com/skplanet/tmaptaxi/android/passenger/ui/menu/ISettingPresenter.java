/*
 * Presenter contract with a refresh call plus one click handler for each setting entry.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface ISettingPresenter {
    void refreshView();

    void onLogoutClicked();
    void onVersionClicked();
    void onNoticeClicked();
    void onPushClicked();
    void onMarketingClicked();
}
