package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;

/**
 * Key listener that hides the dialog held in its own field on every key event, rather than the
 * dialog it is passed. The field must be assigned before the listener is attached. It returns
 * false, so the key is not consumed and normal handling continues.
 */
class DialogHideKeyListener implements DialogInterface.OnKeyListener {
    CommonAlertDialog dialog;

    DialogHideKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        this.dialog.hide();
        return false;
    }
}
