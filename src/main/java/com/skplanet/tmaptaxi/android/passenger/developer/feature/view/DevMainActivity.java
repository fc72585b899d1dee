/*
 * Builds the developer-mode main menu. buildRows returns a fixed list of rows, and each row wraps
 * an anonymous item whose onItemClick or onSwitchClick does one action: navigating elsewhere,
 * showing stored values in an alert, toggling a preference or overlay, cleaning storage, or
 * exporting the database. The base activity calls buildRows once while binding its views, and
 * redraws the list on every resume. Switch items call refreshRows after changing state, so the
 * adapter rebinds and each switch rereads isSwitchOn. The database export runs on a background
 * AsyncTask, which shows and dismisses a spinner dialog that it reaches only through a weak
 * reference.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.skplanet.tmaptaxi.android.passenger.business.StorageManager;
import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.BizPinCheckActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.ChatMessageActivity;
import com.skt.tmaptaxi.base.logging.DevLogView;
import com.skt.tts.commonlib.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/***
 * Developer mode - main menu
 */
public class DevMainActivity extends DevMenuBaseActivity {
    /**
     * Created on the first export request and reused only while it is showing; once dismissed, a
     * later export tap creates a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recent info alert. Each show method below replaces it with the dialog it just
     * opened, so it refers only to the latest one.
     */
    private CommonAlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because the base onCreate runs bindViews, which finds
        // the title view. Called earlier, applyTitle would find no view and quietly do nothing.
        applyTitle("DevMain");
    }

    @Override
    public List<DevMenuBaseAdapter.Row> buildRows() {
        // List order is the on-screen order. A row whose item has a header starts a new section,
        // and the adapter hides the divider of the row just before it.
        List<DevMenuBaseAdapter.Row> rows = new ArrayList<>();

        // developer settings
        rows.add(new DevNormalRow(this, new DevArrowItem("\uc124\uc815"
                , "\uac1c\ubc1c\uc790 \ubaa8\ub4dc \uc124\uc815"
                , "api \ubc0f web \uc124\uc815, \ub85c\uadf8, \uac1c\ubc1c\uc790 \ud1a0\uc2a4\ud2b8 \ub4f1") {
            @Override
            public void onItemClick() {
                openHiddenConfig();
            }
        }));

        // hide developer mode (restart)
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "\uac1c\ubc1c\uc790 \ubaa8\ub4dc \uc228\uae30\uae30", null) {
            @Override
            public void onItemClick() {
                // Persists developer mode as off before navigating to login, so the flag is
                // already stored when the login screen starts.
                DebugPreference.setDeveloperMode(false);
                Navigator.getInstance().goToLogin();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "FOOT PRINT", null) {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(getApplicationContext(), FootprintTestActivity.class);
                // Unlike the other launches here, this intent carries FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }));

        // This row and the next two each show stored values in an alert built by the matching show
        // method further down.
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "\uc778\uc99d\uc815\ubcf4 \ud655\uc778", null) {
            @Override
            public void onItemClick() {
                showTokenInfo();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "FCM \ud1a0\ud070 \ud655\uc778", null) {
            @Override
            public void onItemClick() {
                showFcmToken();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "\uc5c5\ub370\uc774\ud2b8 \uc815\ubcf4 \ud655\uc778", null) {
            @Override
            public void onItemClick() {
                showUpdateInfo();
            }
        }));

        // event log overlay (show, hide)
        rows.add(new DevNormalRow(this, new DevSwitchSettingsItem(null, "\uc774\ubca4\ud2b8\ub85c\uadf8 \ud655\uc778", null) {
            // The reference is kept by this item instead of being read back from DevLogView on
            // each bind. isSwitchOn is true only after this item has switched the overlay on, and
            // it starts off each time the rows are built.
            DevLogView logView = null;

            @Override
            public void onSwitchClick(boolean on) {
                // On Android M and later, the overlay needs the draw-over-other-apps permission.
                // Without it, the tap opens this app's overlay permission page and returns with no
                // state change, so the switch has to be tapped again after the permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(DevMainActivity.this)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                               Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return;
                }

                if (on) {
                    // Reuses the shared DevLogView instance if one exists. Otherwise it creates
                    // one for this activity, registers it as the shared instance, and reads it
                    // back.
                    logView = DevLogView.companion.getInstance();

                    if (logView == null) {
                        DevLogView.companion.setInstance(new DevLogView(DevMainActivity.this));
                        logView = DevLogView.companion.getInstance();
                    }
                } else {
                    logView.hide();
                    logView = null;
                }

                // Rebinding makes the switch reread isSwitchOn, which follows logView.
                refreshRows();
            }

            @Override
            public boolean isSwitchOn() {
                return logView != null;
            }
        }));

        // database export
        rows.add(new DevNormalRow(this, new DevArrowItem("\ub514\ubc84\uae45\uc6a9 \uae30\ub2a5", "DB \ucd94\ucd9c", null) {
            @Override
            public void onItemClick() {
                startDatabaseExport();
            }
        }));
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "TmapTaxi \ud3f4\ub354 \uc81c\uac70", null) {
            @Override
            public void onItemClick() {
                // Starts the storage cleanup, then shows a toast through showIfEnabled.
                StorageManager.getInstance().startSdcardFolderClean();
                TtsToast.showIfEnabled("TmapTaxi \ud3f4\ub354 \uc81c\uac70");
            }
        }));

        rows.add(new DevNormalRow(this, new DevSwitchSettingsItem("Taxi\uae30\ub2a5 \ud14c\uc2a4\ud2b8", "\ud14c\uc2a4\ud130", null) {
            @Override
            public void onSwitchClick(boolean isChecked) {
                // The flag is persisted, and isSwitchOn reads it straight from the preference, so
                // the switch keeps its state when this screen is closed and reopened.
                AppParameterPreference.setCallTester(isChecked);
                refreshRows();
            }

            @Override
            public boolean isSwitchOn() {
                return AppParameterPreference.isCallTester();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "Taxi Feature", null) {
            @Override
            public void onItemClick() {
                Navigator.getInstance().goToTaxiFeature();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem("\uac1c\ubc1c \ud655\uc778\uc6a9", "Common Test", null) {
            @Override
            public void onItemClick() {
                // The intent is built from the application context but started through this
                // activity's startActivity, so it needs no new-task flag.
                Intent intent = new Intent(getApplicationContext(), DevCommonTestActivity.class);
                startActivity(intent);
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "TID/\uacb0\uc81c \uc2e0\uaddc \ud654\uba74", null) {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(getApplicationContext(), DevLandingActivity.class);
                startActivity(intent);
            }
        }));

        // web view tests
        rows.add(new DevNormalRow(this, new DevArrowItem(null,
                                                         "\uc6f9\ubdf0 \ud14c\uc2a4\ud2b8",
                                                         "\ub2eb\uae30 \ub3d9\uc791 \ud655\uc778(\uc2a4\ud0b4, \ucf5c\uc571 \ubc29\uc2dd)") {
            @Override
            public void onItemClick() {
                // The three web view rows differ only in the page they open. Each passes null as
                // the first argument and false as the last.
                Navigator.getInstance().openWebView(null, "https://203.0.113.10:8081", false);
            }
        }));
        rows.add(new DevNormalRow(this, new DevArrowItem(null,
                                                         "\uc6f9\ubdf0 \ud14c\uc2a4\ud2b8(2)",
                                                         "__onTriggerBackButton \ud568\uc218 \uad6c\ud604(return false)") {
            @Override
            public void onItemClick() {
                Navigator.getInstance().openWebView(null, "https://dev-web.example/trigger-back-btn-hook-false.html", false);
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,
                                                         "\uc6f9\ubdf0 \ud14c\uc2a4\ud2b8(3)",
                                                         "__onTriggerBackButton \ud568\uc218 \uad6c\ud604(return true)") {
            @Override
            public void onItemClick() {
                Navigator.getInstance().openWebView(null, "https://dev-web.example/trigger-back-btn-hook-true.html", false);
            }
        }));

        // chat screen
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "\uace0\uc694\ud55c \ubaa8\ube4c\ub9ac\ud2f0", "UI \ud14c\uc2a4\ud2b8") {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(DevMainActivity.this, ChatMessageActivity.class);
                startActivity(intent);
            }
        }));

        // business taxi
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "\uc5c5\ubb34\uc6a9\ud0dd\uc2dc", "API \ud14c\uc2a4\ud2b8") {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(DevMainActivity.this, DevApiTestActivity.class);
                startActivity(intent);
            }
        }));

        // business PIN code input screen
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "\uc5c5\ubb34\uc6a9 \ud540\ucf54\ub4dc \uc785\ub825", "UI \ud14c\uc2a4\ud2b8") {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(DevMainActivity.this, BizPinCheckActivity.class);
                startActivity(intent);
            }
        }));

        return rows;
    }

    /**
     * Joins the passenger id and the device number held in StatusRepository into one labelled
     * message. It shows them in an alert whose OK handler adds nothing beyond the dialog's own
     * handling. The negative button gets null text and a null listener.
     */
    private void showTokenInfo() {
        final String tokenInfo = "Token=\n" + StatusRepository.getPassengerId()
                + "\nDeviceID=\n" + StatusRepository.getMdn();

        alertDialog = CommonAlertDialog.builder(this)
                .setMessage(tokenInfo)
                .setNegativeButton(null, null)
                .setOkButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
    }

    /**
     * Uses the same alert pattern as showTokenInfo, with the push token from
     * AppParameterPreference as its only value.
     */
    private void showFcmToken() {
        final String fcmTokenInfo = "Token=\n" + AppParameterPreference.getFcmToken();

        alertDialog = CommonAlertDialog.builder(this)
                .setMessage(fcmTokenInfo)
                .setNegativeButton(null, null)
                .setOkButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
    }

    /**
     * Shows the latest app version known from the server and the update control code, both read
     * from AppParameterPreference, using the same alert pattern.
     */
    private void showUpdateInfo() {
        final String updateInfo = "sVer=\n" + AppParameterPreference.getLatestAppVersionAtServer()
                + "\nctlCode=\n" + AppParameterPreference.getAppUpdateControlCode();

        alertDialog = CommonAlertDialog.builder(this)
                .setMessage(updateInfo)
                .setNegativeButton(null, null)
                .setOkButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
    }

    /**
     * A static nested class, so the task keeps no implicit reference to the activity. It reaches
     * the dialog only through a WeakReference, and every step that touches the dialog skips it if
     * the dialog has been collected. The export itself runs on the worker thread through
     * MobilityDatabaseHelper.exportToSdcard.
     */
    private static class DatabaseExportAsyncTask extends AsyncTask<String, Void, String> {
        private WeakReference<ProgressDialog> dialogRef;

        public String exportPath;

        public DatabaseExportAsyncTask(ProgressDialog dialogRef) {
            this.dialogRef = new WeakReference<ProgressDialog>(dialogRef);
        }

        /**
         * Runs on the main thread inside execute(), before any background work. The spinner is
         * therefore already showing when startDatabaseExport returns, and that is what its
         * isShowing guard relies on.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("DB Export \uc911");
                dialog.show();
            }
        }

        /**
         * Runs on a worker thread. It returns the exportPath field as the task result, which
         * onPostExecute then receives.
         */
        @Override
        protected String doInBackground(String... strigs) {
             exportDatabase(strigs);
            return exportPath;
        }

        protected void exportDatabase(String... paths) {
            MobilityDatabaseHelper.exportToSdcard();
        }

        @Override
        protected void onPostExecute(String result) {
            // Delegates to onExportFinished, which makes the super.onPostExecute call itself.
            onExportFinished(result);
        }

        /**
         * Runs on the main thread. It shows the completion toast even if the dialog has been
         * collected, then dismisses the dialog only if it is still reachable.
         */
        protected void onExportFinished(String result) {
            super.onPostExecute(result);
            TtsToast.showText("DB Export \uc644\ub8cc");
            ProgressDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /***
     * Export DB
     */
    public void startDatabaseExport() {
        // Starts a new export only when no export dialog is showing. Because onPreExecute shows
        // the dialog synchronously, a second tap during a running export finds it showing and does
        // nothing. After the task dismisses the dialog, the next tap starts a fresh export.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            new DatabaseExportAsyncTask(progressDialog).execute();
        }
    }

    /***
     * Open the developer settings
     */
    public void openHiddenConfig() {
        Navigator.getInstance().goToHiddenConfig();
    }

    /**
     * Backing state for TestSettingsItem; it defaults to false.
     */
    boolean testSwitchOn;

    /**
     * A switch item that keeps its on/off state in the testSwitchOn field of the DevMainActivity
     * held in mainActivity. It logs each click, then refreshes that activity's rows so the switch
     * rereads the field.
     */
    private class TestSettingsItem extends DevSwitchSettingsItem {
        DevMainActivity mainActivity;

        @Override
        public void onSwitchClick(boolean on) {
            Logger.debug("devtester", " onSwitchClick =" + on);
            mainActivity.testSwitchOn = on;
            mainActivity.refreshRows();
        }

        @Override
        public boolean isSwitchOn() {
            return mainActivity.testSwitchOn;
        }

        protected TestSettingsItem() {
            super(null, null, null);
        }
    }
}
