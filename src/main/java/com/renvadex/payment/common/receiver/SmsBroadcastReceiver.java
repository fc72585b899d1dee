/*
 * Turns SMS Retriever result broadcasts into listener callbacks. On success it takes the first
 * six-digit run from the message text and reports it as a code. On timeout it logs and reports the
 * timeout. The listener is held in a static field, so setting it on any instance changes the
 * callbacks for every instance.
 */
package com.renvadex.payment.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvadex.payment.common.utils.SkpayLog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Requires a non-digit on each side of the six digits. A code at the very start or end of the
     * message, or a seven-digit run, does not match; "code 123456." yields 123456.
     */
    static final Pattern otpPattern = Pattern.compile("[^0-9]([0-9]{6})[^0-9]");
    static SmsCodeListener listener;

    public interface SmsCodeListener {
        public void onCodeReceived(String smsCode);
        public void onTimeout();
    }

    public void setListener(SmsCodeListener _listener) {
        listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Other status codes fall through with no callback.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:

                    String smsMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Matcher matcher = otpPattern.matcher(smsMessage);

                    if (matcher.find() ) {
                        if (listener != null) {
                            listener.onCodeReceived(matcher.group(1));
                        }
                    }
                    break;

                case CommonStatusCodes.TIMEOUT:
                    SkpayLog.logWarn("otp : TIMEOUT");
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    break;
            }
        }
    }
}
