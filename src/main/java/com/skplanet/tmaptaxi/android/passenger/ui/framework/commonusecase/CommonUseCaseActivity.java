/*
 * Base activity that runs a status check 400 ms after each resume and after each sync update. The
 * check compares the saved phone number with the SIM number. A mismatch cleans the stored data and
 * opens login. Otherwise a normal device state leads to the release checks (urgent notice, forced
 * update, optional update) and then to the onReadyAfterCheck hook. Any other device state leads to
 * a network alert. The activity also owns one loading progress and three dialog slots, and each
 * new dialog first dismisses the others. Clicks are throttled before they reach onViewClicked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.DeviceStateChecker;
import com.skplanet.tmaptaxi.android.passenger.business.StorageManager;
import com.skplanet.tmaptaxi.android.passenger.business.SyncManager;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.LoadingProgress;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.util.NetworkStateUtils;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.util.CommonUtil;
import com.skt.tts.commonlib.pattern.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class CommonUseCaseActivity extends BaseActivity
        implements ICommonUseCaseView {

    /**
     * Uses the simple name of the runtime subclass, so the enter and exit log lines show which
     * screen they belong to.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Uptime of the last click that was passed on, and the base of the 500 ms throttle window.
     */
    private long lastClickTime;

    /**
     * Holds the activity only through a weak reference, so a pending delayed message does not keep
     * a closed activity reachable.
     */
    private static class WeakRefHandler extends Handler {

        private final WeakReference<CommonUseCaseActivity> activityRef;

        WeakRefHandler(CommonUseCaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected before the delayed message runs. The
            // message is then dropped.
            final CommonUseCaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // 1001 is the only message id that scheduleStatusCheck sends.
            if(msg.what == 1001) {
                if (activity.hasEnvironmentMismatch()) {
                    // 단말 정보 변경 클린
                    StorageManager.getInstance().startDataClean();

                    // Login comes after the clean, so the next session starts without the old
                    // device data.
                    Navigator.getInstance().goToLogin();
                } else {
                    // Only the normal state continues to the release checks; any other state shows
                    // the device alert.
                    int deviceState = DeviceStateChecker.checkDeviceState();

                    //단말정보 확인
                    if (deviceState == DeviceStateChecker.DEVICE_STATE_NORMAL) {
                        // 상태 체크 실패가 아닐때
                        activity.checkReleaseStatus();
                    } else {
                        activity.showDeviceStateError();
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------------

    private LoadingProgress loadingProgress = null;
    /**
     * Each dialog field holds the dialog currently shown for its kind. dismissDialogs dismisses
     * all of them and sets them to null.
     */
    private CommonAlertDialog networkDialog = null;
    private CommonAlertDialog updateDialog;
    private CommonAlertDialog messageDialog;

    /**
     * Created in onCreate. onResume, onPause and scheduleStatusCheck all use it, so it must exist
     * before those run.
     */
    private WeakRefHandler handler;

    /**
     * Passed unchanged to setTitleBarOffset each time the loading progress is shown. No code here
     * changes it from 2.
     */
    private @BoundType int loadingStyle = 2;

    @Override
    public void showLoading() {
        // A finishing activity can no longer host a new window, so no progress is shown.
        if (isFinishing()) {
            return;
        }

        // Repeated calls while the progress is visible do nothing, so at most one progress window
        // exists.
        if (isLoadingShowing()) {
            return;
        }

        if (loadingProgress == null) {
            loadingProgress = new LoadingProgress(this);
        }

        loadingProgress.setTitleBarOffset(loadingStyle);
        loadingProgress.show();
    }

    @Override
    public void hideLoading() {
        // The reference is dropped after dismiss, so the next showLoading builds a fresh
        // LoadingProgress.
        if (loadingProgress != null) {
            loadingProgress.dismiss();
            loadingProgress = null;
        }
    }

    public boolean isLoadingShowing() {
        if (loadingProgress != null) {
            return loadingProgress.isShowing();
        }
        return false;
    }

    /**
     * Picks the message text from the device state. It then shows one dialog whose cancel action
     * and button action also depend on that state.
     */
    public void showNetworkAlert(int deviceState) {
        // States other than airplane mode, no SIM and not connected return before dismissDialogs, so
        // existing dialogs stay up and nothing is shown.
        int message = 0;

        switch (deviceState) {
            case DeviceStateChecker.DEVICE_STATE_AIRPLANE_MODE:
                message = R.string.airplane_mode_alert_message;
                break;
            case DeviceStateChecker.DEVICE_STATE_NO_SIM:
                message = R.string.no_usim_alert_message;
                break;
            case DeviceStateChecker.DEVICE_STATE_NOT_CONNECTED:
                message = R.string.no_network_connection_alert_message;
                break;
            default:
                return;
        }


        // Clears any other dialog first, so the network alert is the only dialog on screen.
        dismissDialogs();

        // 에어플레인 모드일때 버튼이름 "설정" 로 변경
        networkDialog = CommonAlertDialog.builder(this)
                .setMessage(message)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling in airplane mode or without a SIM closes the whole task; with no
                        // connection it only closes the dialog.
                        switch (deviceState) {
                            case DeviceStateChecker.DEVICE_STATE_AIRPLANE_MODE:
                                finishAffinity();
                                break;
                            case DeviceStateChecker.DEVICE_STATE_NO_SIM:
                                finishAffinity();
                                break;
                            case DeviceStateChecker.DEVICE_STATE_NOT_CONNECTED:
                                break;
                        }
                    }
                })
                .setPositiveButton(deviceState != DeviceStateChecker.DEVICE_STATE_AIRPLANE_MODE ? R.string.ok : R.string.setting, new ThrottledDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int id) {
                        switch (deviceState) {
                            case DeviceStateChecker.DEVICE_STATE_AIRPLANE_MODE:
                                ExternalNavigator.getInstance().openAirplaneModeSettings();
                                break;
                            case DeviceStateChecker.DEVICE_STATE_NO_SIM:
                                finishAffinity();
                                break;
                            case DeviceStateChecker.DEVICE_STATE_NOT_CONNECTED:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).show();
    }


    /**
     * Calling this is allowed when nothing is showing, because each field is checked for null
     * before it is dismissed.
     */
    public void dismissDialogs() {
        if (networkDialog != null) {
            networkDialog.dismiss();
            networkDialog = null;
        }

        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }

        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    // -------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new handler is created for each activity instance, so each instance has its own
        // message queue.
        handler = new WeakRefHandler(CommonUseCaseActivity.this);

        FirebasePassengerLogger.instance.logDebug(tag, "[ENTER]");

        // Observing starts in onCreate with this activity as lifecycle owner. LiveData then
        // delivers only while the activity is active, and it stops observing on destroy.
        observeSync();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground runs the device and release checks again after the delay.
        scheduleStatusCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending message, so no status check runs while the activity is paused.
        // onResume schedules a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress and closes the dialogs, so neither outlives the activity's window.
        hideLoading();
        dismissDialogs();

        FirebasePassengerLogger.instance.logDebug(tag, "[EXIT]");
    }

    public void showAlert(String title, String message) {
        dismissDialogs();

        // Blocking alert whose OK button and cancel action both close every dialog and end the
        // whole task with finishAffinity.
        messageDialog = CommonAlertDialog.builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton((String) null, null)
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismissDialogs();
                        finishAffinity();
                    }
                })
                .setNegativeButton((String) null, null)
                .setOkButton(new ThrottledDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int id) {
                        dismissDialogs();
                        finishAffinity();
                    }
                })
                .show();
    }

    /**
     * A required update is not cancelable and only offers "update now". An optional update also
     * offers "later", which records that the latest version was confirmed.
     */
    public void showUpdateDialog(boolean isRequire, final String message) {
        dismissDialogs();

        if (isRequire) {
            updateDialog = CommonAlertDialog.builder(this)
                    .setTitle(R.string.alert_update_require_title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // If a cancel still happens, the same required dialog is built again,
                            // so the user cannot get past it.
                            showUpdateDialog(true, message);
                        }
                    })
                    .setNegativeButton((String) null, null)
                    .setPositiveButton(R.string.alert_update_now, new ThrottledDialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int id) {
                            // ReleaseManager.initSdk is called before the dialogs are dismissed.
                            startUpdate();
                            dismissDialogs();
                        }
                    })
                    .show();
        } else {
            updateDialog = CommonAlertDialog.builder(this)
                    .setTitle(R.string.alert_update_optional_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.alert_update_now, new ThrottledDialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int id) {
                            startUpdate();
                            dismissDialogs();
                        }
                    })
                    .setNegativeButton(R.string.alert_update_later, new ThrottledDialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int id) {
                            // Marks the current latest version as acknowledged in StatusRepository
                            // before the dialog closes.
                            StatusRepository.confirmLatestAppVersion();
                            dismissDialogs();
                        }
                    })
                    .show();
        }
    }

    /**
     * The received value is ignored. Any sync change only reschedules the status check.
     */
    private void onSyncChanged(Boolean b) {
        scheduleStatusCheck();
    }

    // -------------------------------------------------------------------------------------------------

    private void observeSync() {
        // Each sync change reschedules the check. Bursts of changes therefore collapse into one
        // check.
        SyncManager.getInstance().updateLiveData.observe(this, b -> onSyncChanged(b));
    }

    private void scheduleStatusCheck() {
        // Removing the pending 1001 message first means calls within 400 ms of each other lead to
        // one check. Example: calls at 0 and 300 ms give a single check at 700 ms.
        handler.removeMessages(1001);
        Message msg = handler.obtainMessage(1001);
        handler.sendMessageDelayed(msg, 400L);
    }

    private boolean hasEnvironmentMismatch() {
        // Returns true only when both numbers are present and differ. If either number is empty,
        // no mismatch is reported and no data is cleaned.
        String deviceNumber = AppParameterPreference.getDevicePhoneNumber();
        String simNumber = NetworkStateUtils.getPhoneNumber();

        if (StringUtil.isNotEmpty(deviceNumber) && StringUtil.isNotEmpty(simNumber)) {
            return !deviceNumber.equals(simNumber);
        }

        return false;
    }

    private void startUpdate() {
        ReleaseManager.initSdk();
    }

    // -------------------------------------------------------------------------------------------------

    public void onClick(View v) {
        // A dropped click does not move lastClickTime. Example: clicks at 1000, 1400 and 1600 ms.
        // The click at 1400 is dropped (400 ≤ 500) and the click at 1600 is passed on (600 > 500).
        long millis = SystemClock.uptimeMillis();

        if(millis - lastClickTime <= 500) {
            // 500ms 이내 연속 클릭 무시
            return;
        }

        lastClickTime = millis;

        onViewClicked(v);
    }

    /**
     * Subclasses override this to handle clicks that get through the throttle in onClick.
     */
    protected void onViewClicked(View v) {
    }

    protected void checkReleaseStatus() {
        // All checks are skipped unless StatusRepository reports idle. When skipped,
        // onReadyAfterCheck is not called.
        if (StatusRepository.isIdle()) {
            boolean isDisasterMessageFlag = StatusRepository.isUrgentNoticeActive();
            boolean isUpdatable = StatusRepository.needsUpdate();

            // The urgent notice comes first and ends the check. Its OK button ends the task, so no
            // update dialog follows.
            if (isDisasterMessageFlag) {
                showAlert(AppParameterPreference.getUrgentInfoTitle(), AppParameterPreference.getUrgentInfoContent());
                return;
            }

            CommonUtil.UpdateType updateType = StatusRepository.getUpdateType();
            // A forced update dialog is shown on every check, including each resume and each sync
            // change.
            if (isUpdatable && updateType == CommonUtil.UpdateType.FORCE) {
                showUpdateDialog(true, AppParameterPreference.getAppUpdateVersionContent());
            } else if (isUpdatable && updateType == CommonUtil.UpdateType.NORMAL) {
                // Once an optional update has been shown, later checks do nothing in this branch
                // and do not reach onReadyAfterCheck.
                if (updateDialogShown == false) {
                    showUpdateDialog(false, AppParameterPreference.getAppUpdateVersionContent());
                    updateDialogShown = true;
                }
            } else {
                // Reached when no update is needed, or when the update type is neither FORCE nor
                // NORMAL.
                onReadyAfterCheck();
            }
        }
    }

    protected void onReadyAfterCheck() {
    }

    protected void showDeviceStateError() {
        // Reads the device state again instead of reusing the handler's value. If the state is
        // normal by now, showNetworkAlert returns without showing anything.
        int state = DeviceStateChecker.checkDeviceState();
        showNetworkAlert(state);
    }

    // -------------------------------------------------------------------------------------------------

    @Retention(RetentionPolicy.SOURCE)
    public @interface BoundType {
    }

    /**
     * Because the flag is static, it is shared by every instance of this activity and its
     * subclasses, and it resets only when the process restarts.
     */
    private static boolean updateDialogShown = false; //앱 업그레이드시 한번만 알림
}
