/*
 * Drives the "my info" menu screen. onCreate builds a MyInfoPresenter, binds it with the layout,
 * runs the base setup and then hides the hidden menu rows. The presenter pushes data back through
 * showUserInfo and showNameAndPhone. The second of these stores the FAQ URL that a later tap on
 * the contract-companies text opens externally, and that tap is also logged as an analytics event.
 * Finishing the screen plays a slide transition.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMyInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IMyInfoView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.MyInfoPresenter;
import com.skt.tts.commonlib.util.ScreenUtils;

public class MyInfoActivity extends CommonUseCaseActivity implements IMyInfoView {

    private ActivityMyInfoBinding binding;
    private MyInfoPresenter presenter;
    /**
     * Holds the FAQ URL from showNameAndPhone; it stays null until that call arrives, and
     * onBizFaqClicked passes whatever it holds at tap time.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created first because the binding receives it straight after
        // setContentView, so both exist before the base class onCreate runs.
        presenter = new MyInfoPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_info);
        binding.setMyInfoPresenter(presenter);

        super.onCreate(savedInstanceState);

        observeSync();
    }

    private void observeSync() {
        binding.hiddenMenuItem.setVisibility(View.GONE);
        binding.hiddenMenuGroup.setVisibility(View.GONE);

        binding.contractCompaniesText.setOnClickListener(v -> onBizFaqClicked(v));
    }

    private void onBizFaqClicked(View v) {
        ExternalNavigator.getInstance().openExternalUrl(url);
        AnalyticsTool.trackEvent("/menu/myinfo","tap_bizfaq");
    }

    @Override
    public void showUserInfo(IUserInfoMenuModel userInfoMenuModel) {
        binding.setUserInfoMenuModel(userInfoMenuModel);
    }

    @Override
    public void showNameAndPhone(String phone, String bizfaqUrl) {
        // The phone number fills the placeholder in contract_companies_can_use, and the result is
        // parsed as HTML, so markup in that string resource shows as styled text.
        url = bizfaqUrl;

        String phoneFormat  = String.format(TaxiPassengerApplication.getAppInstance().getString(R.string.contract_companies_can_use), phone);
        binding.contractCompaniesText.setText(Html.fromHtml(phoneFormat));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the slide animation becomes the closing transition.
        ScreenUtils.slideInFromLeft(this);
    }
}
