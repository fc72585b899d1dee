/*
 * Version information screen. The presenter supplies the current and latest version strings,
 * decides whether the update area is visible and whether the update guide is shown. Each version
 * string fills the placeholder of its own string resource. Closing, by back press or by
 * closeScreen, plays a slide transition.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityVersionInformationBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IVersionInformationPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IVersionInformationView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.VersionInformationPresenter;
import com.skt.tts.commonlib.util.ScreenUtils;

public class VersionInformationActivity extends CommonUseCaseActivity implements IVersionInformationView {

    private IVersionInformationPresenter presenter;
    private ActivityVersionInformationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before setContentView so the binding can take it immediately, and both are ready
        // before the base onCreate runs.
        presenter = new VersionInformationPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_version_information);
        binding.setPresenter(presenter);

        super.onCreate(savedInstanceState);

        observeSync();
    }

    private void observeSync() {

    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        ScreenUtils.slideInFromLeft(this);
    }

    @Override
    public void showCurrentVersion(String currentVersion) {
        // current_version must hold one placeholder; for example "1.2" becomes that resource's
        // text with 1.2 filled in.
        binding.currentVersionText.setText(getString(R.string.current_version, currentVersion));
    }

    @Override
    public void showLatestVersion(String latestVersion) {
        binding.newestVersionText.setText(getString(R.string.newest_version, latestVersion));
    }

    @Override
    public void setUpdateVisible(boolean isVisible) {
        if ( isVisible ) {
            binding.updateArea.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the update area but keeps its space, so the layout does not shift;
            // the update guide below uses GONE instead, which removes its space.
            binding.updateArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUpdateEnabled(boolean isEnabled) {
        if ( isEnabled ) {
            binding.updateGuide.setVisibility(View.VISIBLE);
        } else {
            binding.updateGuide.setVisibility(View.GONE);
        }
    }
}
