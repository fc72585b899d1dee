/*
 * Ends the connect flow when a dialog is dismissed; activity must be assigned beforehand.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.DialogInterface;

class TIdConnectActivity$2 implements DialogInterface.OnDismissListener {
    TIdConnectActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finishFlow();
    }
}
