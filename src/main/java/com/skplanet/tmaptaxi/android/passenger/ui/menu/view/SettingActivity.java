/*
 * Settings menu screen. onCreate binds a SettingPresenter with the layout, and clicks reach
 * onViewClicked, which sends each row either to the presenter or straight to a Navigator screen.
 * The presenter pushes the version text through showVersion and decides whether the push settings
 * row is shown. Leaving the screen, by back press or by closeScreen, plays a slide transition.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySettingBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.ISettingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.ISettingView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.SettingPresenter;
import com.skt.tts.commonlib.util.ScreenUtils;

public class SettingActivity extends CommonUseCaseActivity implements ISettingView {

    private ActivitySettingBinding binding;
    private ISettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before setContentView, so the binding can receive it immediately,
        // and both are ready before the base onCreate runs.
        presenter = new SettingPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setPresenter(presenter);

        super.onCreate(savedInstanceState);

        observeSync();
    }

    private void observeSync() {

    }

    @Override
    public void onBackPressed() {
        // Back goes through closeScreen so the slide transition also plays on a back press.
        closeScreen();
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        ScreenUtils.slideInFromLeft(this);
    }

    @Override
    public void showVersion(String version) {
        // In app-debug mode the shown version carries an extra suffix, so the text differs from
        // what the presenter supplied.
        if ( DebugPreference.isAppDebug() ) {
            version = version + "#2002";
        }
        binding.versionText.setText(version);
    }

    @Override
    public void setPushEnabled(boolean isEnabled) {
        // GONE removes the push settings row from the layout entirely instead of leaving an empty
        // gap.
        if ( isEnabled ) {
            binding.pushSettingView.setVisibility(View.VISIBLE);
        } else {
            binding.pushSettingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewClicked(View view) {
        // Rows with a presenter call go through it; the places, terms and withdrawal rows open
        // their screens directly. Ids not listed do nothing.
        switch (view.getId()) {
            case R.id.alarm_setting:
                presenter.onPushClicked();
                break;
            case R.id.frequent_place:
                Navigator.getInstance().goToSettingPlace();
                break;
            case R.id.withdrawal:
                Navigator.getInstance().goToWithdrawal();
                break;
            case R.id.terms_info:
                Navigator.getInstance().goToTerms();
                break;
            case R.id.version_info:
                presenter.onVersionClicked();
                break;
            // The close id only asks the presenter to refresh the view; this method does not
            // finish the screen for it.
            case R.id.close:
                presenter.refreshView();
                break;
        }
    }
}
