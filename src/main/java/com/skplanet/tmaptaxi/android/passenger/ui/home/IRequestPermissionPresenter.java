/*
 * Presenter contract with a single call that starts the permission request flow.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName	: IRequestPermissionPresenter
 */
public interface IRequestPermissionPresenter {

    void requestPermissions();
}
