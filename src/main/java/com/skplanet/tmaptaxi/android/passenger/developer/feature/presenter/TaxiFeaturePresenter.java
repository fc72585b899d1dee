package com.skplanet.tmaptaxi.android.passenger.developer.feature.presenter;

import com.skplanet.tmaptaxi.android.passenger.developer.feature.ITaxiFeaturePresenter;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.ITaxiFeatureView;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skt.tts.commonlib.pattern.Event;

/**
 * Presenter that shows whether the app is in call-tester mode and flips that mode on request.
 * AppParameterPreference holds the flag, and every change is followed by a refresh of the view's
 * label, so the view never shows a stale state.
 */
public class TaxiFeaturePresenter extends CommonUseCasePresenter implements ITaxiFeaturePresenter{

    private ITaxiFeatureView view;
    public TaxiFeaturePresenter(ITaxiFeatureView view) {
        super(view);
        this.view = view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label on every resume, so a change made elsewhere is shown when the screen
        // returns.
        updateStatusText();

    }

    /**
     * Pushes the Korean label for "tester" when the stored flag is set, and for "user" otherwise.
     */
    private void updateStatusText(){
        if(AppParameterPreference.isCallTester()){
            view.showUserType("테스터");
        }else{
            view.showUserType("사용자");
        }
    }

    @Override
    public void onEvent(Event event) {

    }

    @Override
    public void toggleStatus() {
        boolean status = AppParameterPreference.isCallTester();
        AppParameterPreference.setCallTester(!status);
        updateStatusText();
    }
}
