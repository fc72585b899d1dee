/*
 * Shows a fixed list of service-information items, taken from the model given to the constructor.
 * The items are passed to the view once, in onCreate. refreshView closes the screen, and no
 * requests are made.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IServiceInformationPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IServiceInformationView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.ServiceInformationModel;

public class ServiceInformationPresenter extends CommonUseCasePresenter implements IServiceInformationPresenter {

    private IServiceInformationView informationView;
    private ServiceInformationModel informationModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        informationView.showServiceInformation(informationModel.getItems());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshView() {
        informationView.closeScreen();
    }

    /**
     * The constructor is protected, so instances come from this package or from subclasses; both
     * arguments are kept for onCreate.
     */
    protected ServiceInformationPresenter(IServiceInformationView view, ServiceInformationModel model) {
        super(view);
        informationView = view;
        informationModel = model;
    }
}
