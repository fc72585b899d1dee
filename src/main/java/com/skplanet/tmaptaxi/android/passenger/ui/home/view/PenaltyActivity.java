/*
 * Screen for a suspended passenger. PenaltyPresenter fills it through IPenaltyView with a reason
 * and end date, or with fixed text when no penalty is found. The inquiries button asks the
 * presenter to load the penalty again. The screen hosts the same side-menu drawer as the home
 * screen, wired to MenuViewModel. Back must be pressed twice within two seconds to close the app's
 * activities.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityPenaltyBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IPenaltyPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IPenaltyView;
import com.skplanet.tmaptaxi.android.passenger.ui.home.presenter.PenaltyPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.MenuViewFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.MenuViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

public class PenaltyActivity extends CommonUseCaseActivity implements IPenaltyView {

    private final ViewModelProvider.AndroidViewModelFactory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(TaxiPassengerApplication.getAppInstance());

    private ActivityPenaltyBinding binding;

    private IPenaltyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.presenter = new PenaltyPresenter(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_penalty);
        // After recreation the fragment manager restores the menu fragment, so it is added only on
        // a fresh start.
        if (savedInstanceState == null) {
            // The drawer hosts the side menu.
            getSupportFragmentManager().beginTransaction().add(R.id.menu_fragment, new MenuViewFragment()).commit();
        }

        setupMenu();
    }

    private void setupMenu() {
        MenuViewModel menuViewModel = new ViewModelProvider(this, viewModelFactory).get(MenuViewModel.class);
        menuViewModel.getMenuItemClickEventLive().observe(this, this::onMenuChanged);

        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuViewModel.openDrawer();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                menuViewModel.closeDrawer();
            }
        });
    }

    private void onMenuChanged(MenuItemModel menuItemModel) {
        binding.drawerLayout.closeDrawers();
    }

    @Override
    protected void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.inquiries:
                // Reloads the penalty data, which comes back through the show methods below.
                presenter.loadPenalty();
                break;
            case R.id.menu:
                binding.drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }

    /**
     * True only during the two-second window after the first back press.
     */
    private boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {

        // An open drawer takes the back press first and does not start the exit window.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers();
        } else if (backPressedOnce) {
            super.onBackPressed();
            // Runs after super.onBackPressed, so activities of the same affinity below this one
            // also close.
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else {
            backPressedOnce = true;

            TtsToast.showResId(R.string.ready_to_finish_message);

            // A second back press within two seconds closes the app
            new Handler().postDelayed(this::resetBackPressed, 2000);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override
    public void showPenaltyReason(String reason) {
        binding.reasonText.setText(reason);
        binding.reasonText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPenaltyEndDate(String timeFormatted) {
        // Shows the end time and makes the description visible with its layout text.
        binding.timeText.setText(timeFormatted);
        binding.timeText.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoPenalty() {
        binding.reasonText.setVisibility(View.VISIBLE);
        // Hides the end time and puts fixed resource text in both the reason and the description
        // fields.
        binding.timeText.setVisibility(View.GONE);
        binding.description.setVisibility(View.VISIBLE);
        binding.reasonText.setText(R.string.penalty_hardcore_title);
        binding.description.setText(R.string.penalty_hardcore_description);
    }
}
