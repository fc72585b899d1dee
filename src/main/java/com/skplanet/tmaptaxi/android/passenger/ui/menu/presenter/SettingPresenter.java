/*
 * Backs the settings menu. Each time the screen starts it shows the app version and enables the
 * push entry only when StatusRepository reports a newer app version. Clicks are forwarded to
 * Navigator screens. The marketing entry checks a penalty flag first and shows a toast instead of
 * navigating while the account is suspended. The view is dropped in onDestroy.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.ISettingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.ISettingView;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.util.AppInfo;

public class SettingPresenter extends CommonUseCasePresenter implements ISettingPresenter {

    private ISettingView settingView;

    public SettingPresenter(ISettingView view) {
        super(view);
        settingView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start rather than once, so returning to the screen picks up a version flag
        // that changed in the meantime.
        loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadSettings() {

        String versionName = AppInfo.getAppVersion();
        settingView.showVersion(versionName);

        // The push entry's enabled state mirrors isNewAppVersionAvailable: true enables it, false
        // disables it.
        if (StatusRepository.isNewAppVersionAvailable()) {
            settingView.setPushEnabled(true);
        } else {
            settingView.setPushEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        settingView = null;
    }

    @Override
    public void refreshView() {
        settingView.closeScreen();
    }

    @Override
    public void onLogoutClicked() {
        Navigator.getInstance().goToLogin();
    }

    @Override
    public void onVersionClicked() {
        Navigator.getInstance().goToVersion();
    }

    @Override
    public void onNoticeClicked() {
        Navigator.getInstance().goToNotice(null);
    }

    @Override
    public void onPushClicked() {
        Navigator.getInstance().goToSettingAlarm();
    }

    @Override
    public void onMarketingClicked() {
        // 사전약관 V 상태일 경우엔 변경 불가
        if ( !StatusRepository.isPenaltySuspended() ) {
            // Push and marketing clicks both open the same alarm-setting screen.
            Navigator.getInstance().goToSettingAlarm();
        } else {
            // While suspended, the user sees only the penalty message and stays on this screen.
            TtsToast.showResId(R.string.penalty_limit_function);
        }
    }
}
