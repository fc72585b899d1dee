/*
 * Connect, retry and skip actions for the connection screen.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

public interface ITidConnectPresenter {
    void onConnect();

    void onRetry();

    void onSkip();
}
