/*
 * Forwards an integer operation code from a received broadcast to the one registered listener, but
 * only when the intent has extras and the code is exactly 100; every other code, including the -1
 * default for a missing extra, is dropped without a callback.
 */
package com.renvadex.payment.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SkpayOperationReceiver extends BroadcastReceiver {
    public interface OperationListener {
        public void onOperation(int requestCode);
    }

    private OperationListener listener;

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setListener(OperationListener _listener) {
        listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();

        int requestCode = intent.getIntExtra("skpay_pay_operation", -1);
        if (data != null && requestCode != -1) {

            if (listener != null) {
                if (requestCode == 100) {
                    listener.onOperation(requestCode);
                }
            }
        }
    }
}
