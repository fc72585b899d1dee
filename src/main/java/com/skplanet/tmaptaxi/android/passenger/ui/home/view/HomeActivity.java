/*
 * Main passenger screen. HomePresenter picks which taxi-call stage is shown through the IHomeView
 * show methods. Each of those methods replaces the single fragment container and records the
 * fragment as currentFragment, which then receives clicks, activity results and back checks. The
 * activity hosts a side-menu drawer; opening and closing it update MenuViewModel. The drawer is
 * locked or unlocked as the call screen reports itself hidden or shown. It also shows marketing
 * notices, received-message popups and card error dialogs. A static flag keeps the marketing
 * notice from reappearing until the user exits through back.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityHomeBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupMessageReceivedBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.MarketingNoticeDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.DeepLinkHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IHomePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IHomeView;
import com.skplanet.tmaptaxi.android.passenger.ui.home.presenter.HomePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.MenuViewFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.MenuViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.MarketingAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.OnTaxiCallScreenChangeListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.CommonFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.PayFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.AnnounceCallCancelFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.AnnounceCallFailFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiCallWaitingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;
import com.skt.tmaptaxi.base.location.LocationClientHelper;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.util.StringUtil;

public class HomeActivity extends CommonUseCaseActivity implements IHomeView, OnTaxiCallScreenChangeListener {

    /**
     * The factory is built from the application instance and passed to ViewModelProvider, so
     * MenuViewModel is scoped to this activity.
     */
    private final ViewModelProvider.AndroidViewModelFactory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(TaxiPassengerApplication.getAppInstance());

    private ActivityHomeBinding binding;

    private PopupMessageReceivedBinding messageReceivedBinding;

    private CommonAlertDialog commonDialog;

    private MarketingAlertDialog marketingDialog;

    /**
     * The fragment last passed to showFragment. It stays null until the presenter calls a show
     * method, and every use checks for that.
     */
    private CommonUseCaseFragment currentFragment;

    private IHomePresenter presenter;

    /**
     * Static, so it survives activity recreation within the process. It is set when a notice is
     * shown and cleared only on a back-press exit, which lets onReadyAfterCheck request the notice
     * once per session.
     */
    private static boolean marketingPopupShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.presenter = new HomePresenter(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // After recreation the fragment manager restores the menu fragment itself, so adding it
        // again would create a second copy.
        if (savedInstanceState == null) {
            // The drawer hosts the side menu.
            getSupportFragmentManager().beginTransaction().add(R.id.menu_fragment, new MenuViewFragment()).commit();
        }

        startUpdate();
    }

    private void startUpdate() {

        // Any menu item click closes the drawer. Drawer open and close events are forwarded to the
        // same view model.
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

    /**
     * The clicked item is not used; every click closes all drawers.
     */
    private void onMenuChanged(MenuItemModel menuItemModel) {
        binding.drawerLayout.closeDrawers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens opened by the navigator report back to this activity; the shown fragment (the
        // order screen picks its searched places up from here) gets the result too.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Ask for the location settings again when the user declined them
        if (requestCode == 1001) {
            if (resultCode == RESULT_CANCELED) {
                LocationClientHelper.ensureLocationSettings(this, 1001);
            }
        }
    }

    @Override
    protected void onViewClicked(View view) {

        // The menu click still falls through to the current fragment below.
        if (view.getId() == R.id.menu) {
            binding.drawerLayout.openDrawer(Gravity.LEFT);
            AnalyticsTool.trackEvent("/menu/icon", "tap_icon");
        }

        // Every click, including the menu button, reaches the shown fragment.
        if (currentFragment != null) {
            currentFragment.onClick(view);
        }
    }

    @Override
    public void onBackPressed() {

        // The activity handles back only if no fragment is shown, it is not added, or it cannot
        // go back. super.onBackPressed is never called here.
        boolean isNoChildFragment = currentFragment == null || !currentFragment.isAdded() || !currentFragment.canGoBack();

        // If the fragment is added and reports canGoBack, this method does nothing more. Otherwise
        // an open drawer is closed first, and only a second press asks the presenter to exit.
        if (isNoChildFragment) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawer(Gravity.START);
            } else {
                presenter.requestExit();

                // Clearing the flag lets the marketing notice show again on the next start.
                marketingPopupShown = false;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Replacing drops the previous stage fragment. commitAllowingStateLoss avoids an
     * IllegalStateException when a presenter callback arrives after state is saved, but that
     * change can be lost on restore. currentFragment is set before the transaction executes, which
     * is why onBackPressed also checks isAdded.
     */
    private void showFragment(CommonUseCaseFragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_view, fragment, tag).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs close whenever the screen pauses. The marketing flag stays true, so the notice
        // is not requested again on return.
        dismissDialogs();
    }

    @Override
    public void setMenuBadgeShown(boolean shown) {

        // Does nothing while the button is hidden, for example after lockDrawer.
        if (binding.menu.getVisibility() != View.VISIBLE) return;

        // Switches between the badged menu icon and the plain one.
        if (shown) {
            binding.menu.setImageResource(R.drawable.ico_actionbar_menu_new);
        } else {
            binding.menu.setImageResource(R.drawable.ico_actionbar_menu);
        }
    }

    @Override
    public void showTaxiCall() {
        showFragment(TaxiCallFragment.Companion.newInstance(this), "TAG_TAXI_CALL");
    }

    @Override
    public void showCallWaiting() {
        showFragment(TaxiCallWaitingFragment.newInstance(), "TAG_TAXI_CALL_WAITING");
    }

    @Override
    public void showRideWaiting() {
        showFragment(new WaitingFragment(), "TAG_TAXI_RIDE_WAITING");
    }

    @Override
    public void showRiding() {
        showFragment(TaxiRidingFragment.newInstance(), "TAG_TAXI_RIDING");
    }

    @Override
    public void showCallCancel() {
        showFragment(AnnounceCallCancelFragment.newInstance(), "TAG_ANNOUNCE_CALL_CANCEL");
    }

    @Override
    public void showCallFail() {
        showFragment(AnnounceCallFailFragment.newInstance(), "TAG_ANNOUNCE_CALL_FAIL");
    }

    @Override
    public void showRideDone() {
        showFragment(new CommonFragment(), "TAG_TAXI_RIDE_DONE");
    }

    @Override
    public void showPayComplete() {
        showFragment(new PayFragment(), "TAG_CONFIRM_PAY_COMPLETE");
    }

    /**
     * Pay success and pay failure both show a PayFragment; only the tag differs.
     */
    @Override
    public void showPayFail() {
        showFragment(new PayFragment(), "TAG_CONFIRM_PAY_FAIL");
    }

    @Override
    public void lockDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.menu.setVisibility(View.GONE);
        // The label follows the menu button's visibility, so both hide and show together.
        findViewById(R.id.menu_label).setVisibility(binding.menu.getVisibility());
    }

    public void unlockDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        binding.menu.setVisibility(View.VISIBLE);
        findViewById(R.id.menu_label).setVisibility(binding.menu.getVisibility());
    }

    @Override
    public void showMarketingNotice(MarketingNoticeDbModel notice) {
        // A null notice is ignored. Otherwise other dialogs are dismissed first, so only this
        // notice is visible.
        if (notice == null) return;

        dismissDialogs();

        long marketingId = notice.getPopupId();
        String imageUrl = notice.getImageUrl();
        String linkUrl = notice.getLinkUrl();
        String displayType = notice.getDisplayType();

        String marketingPopupPage = "/marketingpopup/" + marketingId;
        AnalyticsTool.trackPage(marketingPopupPage);

        // Set before either branch, so a full-screen notice also counts as shown.
        marketingPopupShown = true;

        if ("FULL_SCREEN".equals(displayType)) {
            // The popup id is appended with "&". For example, linkUrl "page?x=1" and id 12 give
            // "page?x=1&marketingPopupId=12".
            Uri deepLink = Uri.parse(linkUrl + "&marketingPopupId=" + marketingId);
            DeepLinkHelper.openDeepLink(getBaseContext(), deepLink);
        } else {
            // The dialog is kept in marketingDialog so the close handler can read its checkbox and
            // dismissDialogs can close it.
            marketingDialog = MarketingAlertDialog.builder(this)
                    .setImage(imageUrl, (dialog, which) -> onMarketingImageTap(linkUrl, marketingPopupPage, dialog, which))
                    .setButton(R.string.close, (dialog, which) -> onMarketingCloseTap(marketingId, marketingPopupPage, dialog, which))
                    .setCheckBox(R.string.no_show_anymore, (buttonView, isChecked) -> onNeverShowChecked(buttonView, isChecked))
                    .setOnDismissListener(dialog -> onDialogDismiss(dialog))
                    .show();
        }
    }

    private static void onNeverShowChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private static void onDialogDismiss(DialogInterface dialog) {

    }

    /**
     * An empty link leaves the dialog open. A tap event is logged whether or not a link is opened.
     */
    private void onMarketingImageTap(String linkUrl, String marketingPopupPage, DialogInterface dialog, int which) {

        if (StringUtil.isNotEmpty(linkUrl)) {
            Uri deepLink = Uri.parse(linkUrl);
            DeepLinkHelper.openDeepLink(getBaseContext(), deepLink);
            dismissDialogs();
        }

        AnalyticsTool.trackEvent(marketingPopupPage, "tap_image");
    }

    private void onMarketingCloseTap(long marketingId, String marketingPopupPage, DialogInterface dialog, int which) {

        // The checkbox is read only when the close button is tapped. Checking it and then leaving
        // another way, such as an image tap or a pause, does not hide the notice.
        if (marketingDialog.isNoShowAnymoreChecked()) {
            MarketingNoticeDao.hideNotice(marketingId);
            AnalyticsTool.trackEvent(marketingPopupPage, "tap_neversee");
        } else {
            AnalyticsTool.trackEvent(marketingPopupPage, "tap_confirm");
        }

        dismissDialogs();

    }

    @Override
    public void dismissDialogs() {
        // Base-class dialogs are dismissed before the marketing dialog.
        super.dismissDialogs();

        // While destroyed, the marketing dialog is neither dismissed nor cleared.
        if (!isDestroyed()) {
            if (marketingDialog != null) {
                marketingDialog.dismiss();
                marketingDialog = null;
            }
        }
    }

    @Override
    protected void onReadyAfterCheck() {
        super.onReadyAfterCheck();

        // A penalty-suspended user goes to the penalty screen and never sees a notice. A pending
        // agreement also skips the notice.
        if (StatusRepository.isPenaltySuspended()) {
            Navigator.getInstance().goToPenalty();
        } else {
            if (AppParameterPreference.isAgreementNeed()) {
                return;
            }

            if (!marketingPopupShown) {
                presenter.showMarketingNotice();
            }
        }
    }

    @Override
    public void showMessageReceived(String message, String time, ThrottledDialogListener replyListener, ThrottledDialogListener closeListener) {
        // One message dialog is reused. A later message rebinds its text and reshows the dialog,
        // keeping the reply and close listeners from the first call. The page is tracked only when
        // the dialog is first created.
        if (!isFinishing()) {
            if (commonDialog != null) {
                bindMessageView(message, time);
                commonDialog.show();
            } else {
                commonDialog = CommonAlertDialog.builder(this)
                        .setTitle(R.string.popup_title_message_received)
                        .setCustomView(createMessageView(message, time))
                        .setPositiveButton(R.string.reply, replyListener)
                        .setNegativeButton(R.string.close, closeListener)
                        .setCancelable(true)
                        .show();
                AnalyticsTool.trackPage("/popup/waiting_msg");
            }
        }
    }

    @Override
    public void dismissMessageDialog() {
        // Only dismissed, not cleared, so the next message reuses the same dialog.
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void exitApp() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        setResult(RESULT_CANCELED);
        androidx.core.app.ActivityCompat.finishAffinity(this);
    }

    private View createMessageView(String message, String time) {

        // Inflated once without a parent and reused for every later message, so only its text
        // changes.
        if (messageReceivedBinding == null) {
            messageReceivedBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(HomeActivity.this), R.layout.popup_message_received, null, false);
        }

        bindMessageView(message, time);

        return messageReceivedBinding.getRoot();
    }

    private void bindMessageView(String message, String time) {
        messageReceivedBinding.receivedMessage.setText(message);
        messageReceivedBinding.receivedTime.setText(time);
    }

    @Override
    public void showCardErrorDialog(final int errorType, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnCancelListener dismissListener) {
        if (!isFinishing()) {
            int titleRes = R.string.dialog_title_no_matching_card;
            int btnRes = R.string.dialog_btn_card_setting;
            // -11 and -10 change the title, and -10 also changes the button. -9997 and any other
            // code keep the no-matching-card title and the card-setting button.
            switch (errorType) {
                case -9997:
                    break;
                case -11:
                    titleRes = R.string.dialog_title_no_card_in_sk_pay;
                    break;
                case -10:
                    titleRes = R.string.dialog_title_need_to_sign_up;
                    btnRes = R.string.dialog_btn_sign_up_sk_pay;
                    break;
                default:
                    break;
            }

            CommonAlertDialog.builder(this)
                    .setTitle(titleRes)
                    .setPositiveButton(btnRes, okListener)
                    .setNegativeButton(R.string.dialog_btn_later, cancelListener)
                    .setOnCancelListener(dismissListener)
                    .show();
        }
    }

    @Override
    public void onScreenShown() {
        // Undoes lockDrawer: drawer unlocked, menu button visible.
        unlockDrawer();

        // Runs after the drawer is unlocked and the menu button is visible again, so
        // setMenuBadgeShown is not skipped by its visibility check.
        presenter.refreshMenu();
    }

    @Override
    public void onScreenHidden() {
        // Once locked, the menu button is gone, and setMenuBadgeShown does nothing until
        // onScreenShown.
        lockDrawer();
    }
}
