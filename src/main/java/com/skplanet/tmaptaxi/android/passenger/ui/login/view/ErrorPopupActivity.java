/*
 * Reads an int error type from the launching intent and acts on it. For type 1001 it shows a
 * one-button alert, ties the dismissal of that alert to finishing the activity, and records an
 * analytics page view whose path carries the device id when there is one. Any other type, or a
 * missing extra, finishes the activity at once. Portrait orientation is requested in onCreate, but
 * the overridden setRequestedOrientation drops that request on API level O.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;

public class ErrorPopupActivity extends AppCompatActivity {
    public final int errorType = -1;
    private SKPayHelper payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_error_popup);
        Intent intent      = getIntent();
        // A missing extra gives -1, which reaches the default branch, so the activity closes
        // without showing anything.
        int    errorType   = intent.getIntExtra("EXTRA_ERROR_TYPE", -1);
        intent.getStringExtra("EXTRA_PAGE_ID");
        switch (errorType) {
            case 1001:
                payHelper = new SKPayHelper(this);
                CommonAlertDialog.builder(this).setTitle(R.string.dialog_title_alert_for_rooting_user)
                    .setPositiveButton(R.string.ok, new ThrottledDialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int which) {
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Finishing runs from the dismiss listener rather than from the button, so the
                    // activity ends whichever way the dialog gets closed.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).show();

                String deviceId = SKPayHelper.getDeviceId();
                // TextUtils.isEmpty is true for both null and "". In that case the path ends right
                // after the underscore. For an id "abc" the path is "/popup/rooting_abc".
                if (TextUtils.isEmpty(deviceId)) {
                    AnalyticsTool.trackPage("/popup/rooting_");
                } else {
                    AnalyticsTool.trackPage("/popup/rooting_" + deviceId);
                }
                break;
            // Unknown types show nothing and close immediately.
            default:
                finish();
                break;

        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 (API 26) the call is ignored, so no orientation is requested there. On
        // every other level it passes through to the framework.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

}
