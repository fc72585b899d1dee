/*
 * Decides where the app goes after the splash. start asks the server for the service-closing
 * status, stores the flags and message in AppParameterPreference, and then route reads them back.
 * route runs on success and on failure alike, so a failed request falls back to the flags stored
 * earlier. route either shows the closing message and keeps the screen, or opens home for a
 * registered user and the phone-number sign-in for anyone else, and then closes the launcher.
 * onDestroy clears view, after which route does nothing.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.presenter;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.ServiceClosingData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IIntroPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IIntroView;

import retrofit2.Call;

/**
 * The launcher's presenter. When the splash ends it refreshes the service-closing flags; a closing
 * service gets the closing message, otherwise a registered user goes home and a new one to the
 * phone-number sign-in.
 */
public class IntroPresenter extends CommonUseCasePresenter implements IIntroPresenter {

    private IIntroView view;
    private boolean agreed;

    public IntroPresenter(IIntroView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }

    @Override
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /**
     * Only a splash that played to its end goes on.
     */
    @Override
    public void onIntroAnimationEnd(boolean completed) {
        if (completed) {
            start();
        }
    }

    @Override
    public void start() {
        Transaction.create(Restful.getCommonServiceApi().getServiceClosingStatus())
                .bind(this)
                .execute(new TransactionListener<ResponseDto<ServiceClosingData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<ServiceClosingData>> call, ResponseDto<ServiceClosingData> response,
                                          boolean isFromCache, int totalRetries) {
                        // As in DeepLinkBridgeActivity: a null field keeps the stored flag.
                        if (response != null && response.isValid()) {
                            ServiceClosingData data = response.getData();
                            if (data.getData1() != null) {
                                // Only the exact string "true" sets the flag; any other non-null
                                // value, such as "TRUE" or "1", clears it.
                                AppParameterPreference.setServiceClosing(data.getData1().equals("true"));
                            }
                            if (data.getData2() != null) {
                                AppParameterPreference.setInquiriesClosing(data.getData2().equals("true"));
                            }
                            // The message is written whatever its value, with no null check like
                            // the one on the flags.
                            AppParameterPreference.setServiceClosingMessage(data.getDescription());
                        }
                        // Routing also runs after an invalid response, using whatever flags were
                        // stored before.
                        route();
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<ServiceClosingData>> call, Throwable throwable) {
                        route();
                    }
                });
    }

    private void route() {
        // The answer may arrive after onDestroy has cleared the view; then nothing is shown or
        // opened.
        if (view == null) {
            return;
        }
        if (AppParameterPreference.isServiceClosing()) {
            view.showMessage(AppParameterPreference.getServiceClosingMessage());
            // Returns without closeScreen, so the launcher stays open under the message.
            return;
        }
        if (StatusRepository.isRegistered()) {
            Navigator.getInstance().goToHome();
        } else {
            Navigator.getInstance().goToPhoneCertification();
        }
        // The launcher closes after either navigation.
        view.closeScreen();
    }
}
