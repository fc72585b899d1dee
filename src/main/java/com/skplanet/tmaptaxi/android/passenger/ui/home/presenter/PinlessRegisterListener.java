/*
 * A dialog listener for the SK Pay pinless popup's confirm button. It logs the choice, registers
 * device authentication through the presenter's pay helper, and records the tap under the same
 * page as the cancel listener.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.presenter;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;

class PinlessRegisterListener extends ThrottledDialogListener {

    HomePresenter presenter;

    PinlessRegisterListener() {
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        FirebasePassengerLogger.instance.logDebug("HomePresenter", "[checkPinlessSetting] 핀리스 등록");
        // No callback is passed, so this listener never sees the registration result. The tap is
        // recorded right after the request starts.
        presenter.payHelper.registerDeviceAuthentication((SKPayHelper.Callback) null);
        AnalyticsTool.trackEvent("/popup/11pay_withoutpw", "tap_confirm");
    }
}
