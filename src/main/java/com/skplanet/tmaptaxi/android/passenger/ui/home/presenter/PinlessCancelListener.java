/*
 * A dialog listener for the SK Pay pinless popup's cancel button. It removes device authentication
 * through the presenter's pay helper and records the tap.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.presenter;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;

class PinlessCancelListener extends ThrottledDialogListener {
    HomePresenter presenter;

    PinlessCancelListener() {
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        // No callback is passed, so this listener never sees the unregister result.
        presenter.payHelper.unregisterDeviceAuthentication((SKPayHelper.Callback) null);
        AnalyticsTool.trackEvent("/popup/11pay_withoutpw", "tap_cancel");
    }
}
