/*
 * Shows the marketing-consent switches, refreshed each time the screen starts. Both the marketing
 * switch and the email agreement switch are set from the single flag
 * StatusRepository.isRegistered(). No server call is made, and model results are ignored. The view
 * reference is dropped in onDestroy, so methods that touch it must not run after that.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IMarketingSettingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IMarketingSettingView;
import com.skt.tts.commonlib.pattern.Event;

public class MarketingSettingPresenter extends CommonUseCasePresenter implements IMarketingSettingPresenter {

    private IMarketingSettingView marketingSettingView;

    @Override
    public void onStart() {
        super.onStart();
        refreshMarketing();
    }

    private void refreshMarketing() {
        loadMarketingStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        marketingSettingView = null;
    }

    @Override
    public void onModelResult(Event eventData) {
    }

    private void loadMarketingStatus() {
        // Both switches take the same value: true from isRegistered turns both on, false turns
        // both off.
        if (StatusRepository.isRegistered()) {
            showMarketingSetting(true);
        } else {
            showMarketingSetting(false);
        }
    }

    private void showMarketingSetting(boolean isAgreed) {
        marketingSettingView.setMarketingAgreement(isAgreed);
        marketingSettingView.setEmailAgreement(isAgreed);
    }

    protected MarketingSettingPresenter(IMarketingSettingView view) {
        super(view);
        marketingSettingView = view;
    }
}
