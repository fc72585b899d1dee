/*
 * Fetches a safety message when the screen is created and lets the passenger share it. onCreate
 * starts a single request whose response fills SafetyMessageModel while the view shows loading. A
 * tap then picks one of three outcomes from the model's content and a stored preference: a network
 * error toast, a dialog shown by the view, or sharing right away through ExternalNavigator.
 * disableShareDialog clears that preference, so every later tap skips the dialog and shares
 * directly.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.safetymessage.SafetyMessageModel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ISafetyMessagePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ISafetyMessageView;

public class SafetyMessagePresenter extends CommonUseCasePresenter implements ISafetyMessagePresenter
{
    private final ISafetyMessageView view;
    private SafetyMessageModel model;

    public SafetyMessagePresenter(ISafetyMessageView view)
    {
        super(view);

        this.view = view;
        this.model = new SafetyMessageModel(this);
    }

    @Override
    public void onCreate(Bundle msgBundle)
    {
        super.onCreate(msgBundle);

        initialize();
    }

    private void initialize()
    {
        requestMessage();
    }

    private void requestMessage()
    {
        // The response fills the model. The view shows loading meanwhile, and the request is tied
        // to the presenter's transactionScope.
        Transaction.create(Restful.getCommonServiceApi().getSafetyMessageUrl(), this.model)
                .setLoadingView(this.view)
                .bind(transactionScope)
                .execute();
    }

    @Override
    public void onSafetyMessageClicked()
    {
        AnalyticsTool.trackEvent("/onboard", "tap_safetymessage");

        // An empty model means the response has not filled it, so the tap falls back to the
        // network error toast.
        if (this.model.hasMessage() == false)
        {
            showNetworkError();
        }
        else if (AppParameterPreference.isShowShareSafetyMessageDialog())
        {
            this.view.showSafetyMessage();
        }
        else
        {
            shareSafetyMessage();
        }
    }

    private void showNetworkError()
    {
        TtsToast.showResId(R.string.network_fail_common_message);
    }

    @Override
    public void shareSafetyMessage()
    {
        // This method is also part of the presenter interface and can be called from outside
        // onSafetyMessageClicked, so it checks again for a message and does nothing without one.
        if (this.model.hasMessage() == false)
        {
            return;
        }

        ExternalNavigator.getInstance().shareMessage(this.model.getMessageText());
    }

    @Override
    public void disableShareDialog()
    {
        AppParameterPreference.setShowShareSafetyMessageDialog(false);
    }
}
