/*
 * Dismiss listener that shows a toast confirming app payment card registration when its dialog
 * closes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.view;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

class HomeActivity$3 implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        TtsToast.showResId(R.string.complete_register_app_payment_card);
    }
}
