/*
 * Fetches the passenger's penalty as soon as the screen is created. The request writes its result
 * into a PenaltyModel built with this presenter, and the change comes back through onModelChanged.
 * That callback picks one of three outcomes from the model, and it does nothing for other models
 * or once onDestroy has cleared the view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.presenter;

import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IPenaltyPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IPenaltyView;
import com.skplanet.tmaptaxi.android.passenger.ui.home.model.PenaltyModel;
import com.skt.tts.commonlib.pattern.ObservableModel;

/**
 * Loads the passenger's penalty into a PenaltyModel: a penalty with an end date shows its reason
 * and date, one without shows the fixed suspension texts, and a lifted penalty goes back home.
 */
public class PenaltyPresenter extends CommonUseCasePresenter implements IPenaltyPresenter {

    private IPenaltyView view;
    private final PenaltyModel model;

    public PenaltyPresenter(IPenaltyView view) {
        super(view);
        this.view = view;
        this.model = new PenaltyModel(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPenalty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }

    @Override
    public void loadPenalty() {
        // The model is handed to the transaction so the response lands in it, and onModelChanged
        // then reads the result from there.
        Transaction.create(Restful.getCommonServiceApi().getPenalty(), model)
                .setLoadingView(view)
                .bind(this)
                .execute();
    }

    @Override
    public void onModelChanged(ObservableModel changed) {
        // Ignores changes from any other model, and any that arrive after onDestroy has cleared
        // the view.
        if (changed != model || view == null) {
            return;
        }
        if (!model.isPenalty()) {
            // The stored suspension flag is cleared to match the server's answer before home
            // opens.
            AppParameterPreference.setPenaltySuspended(false);
            Navigator.getInstance().goToHome();
            view.closeScreen();
        } else if (model.isEndAtUnset()) {
            // This branch is reached for an active penalty whose end date is unset, not for a
            // lifted one.
            view.showNoPenalty();
        } else {
            view.showPenaltyReason(model.getReason());
            view.showPenaltyEndDate(model.getEndAt());
        }
    }
}
