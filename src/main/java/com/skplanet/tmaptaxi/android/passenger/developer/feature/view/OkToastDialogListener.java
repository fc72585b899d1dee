package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.content.DialogInterface;

import com.skt.tts.commonlib.listener.ThrottledDialogListener;

/**
 * Throttled dialog listener that, on a click, shows an "OK" toast through its activity and then
 * dismisses all of that activity's open dialogs through bindViews. The activity field must be set
 * before a click arrives.
 */
class OkToastDialogListener extends ThrottledDialogListener {
    DevCommonTestActivity activity;

    OkToastDialogListener() {
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        DevCommonTestActivity owner = this.activity;
        owner.showToast("OK");
        owner.bindViews();
    }
}
