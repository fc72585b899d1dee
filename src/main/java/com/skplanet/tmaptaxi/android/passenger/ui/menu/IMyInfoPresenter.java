/*
 * Declares no methods, so an implementation takes on no obligations.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface IMyInfoPresenter {
}
