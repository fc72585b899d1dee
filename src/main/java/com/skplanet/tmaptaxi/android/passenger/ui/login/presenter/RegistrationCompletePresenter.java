/*
 * Backs the screen shown after sign-up finishes. Each resume records a page view, and confirming
 * opens the home screen and records a tap event under the same page key. The view reference is
 * cleared in onDestroy.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.presenter;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompleteView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.RegistrationCompleteModel;

public class RegistrationCompletePresenter extends CommonUseCasePresenter implements IRegistrationCompletePresenter {
    private IRegistrationCompleteView view;
    private RegistrationCompleteModel model;

    public RegistrationCompletePresenter(IRegistrationCompleteView view) {
        super(view);
        this.view = view;
        model = new RegistrationCompleteModel(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/start/start guide");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference so the presenter no longer holds on to the destroyed screen.
        view = null;
    }

    @Override
    public void onConfirm() {
        // Navigation is requested first and the tap event is recorded afterwards, both under the
        // start guide key.
        Navigator.getInstance().goToHome();
        AnalyticsTool.trackEvent("/start/start guide", "tap_startbtn");
    }
}
