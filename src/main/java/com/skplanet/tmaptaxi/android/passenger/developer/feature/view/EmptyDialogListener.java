package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.content.DialogInterface;

import com.skt.tts.commonlib.listener.ThrottledDialogListener;

/**
 * Throttled dialog listener whose click handler does nothing.
 */
class EmptyDialogListener extends ThrottledDialogListener {
    EmptyDialogListener() {
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
    }
}
