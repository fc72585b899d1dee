/*
 * Shows the error dialog for a failed taxi call when the error code is a coupon code or a
 * business-call code, and does nothing for any other code or for a null context. The coupon branch
 * is tested first, so a code in both sets gets the coupon dialog. Each dialog uses the server
 * message, or a string resource when the error or its message is null. The confirm button logs a
 * tap event and tells the optional callback what to reset: the coupon for coupon errors, the
 * payment option for business errors.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

import android.content.Context;
import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ReuseType;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallTaxiErrorCodeKt {
    /**
     * The reuse callback may be null; it is only invoked from a confirm button, and a null
     * callback just skips that step.
     */
    public static final void showCallError(Context context, TransactionError e, final Function1<? super ReuseType, Unit> reuseCallback) {
        String message;
        // The negated test lets a null context or a non-coupon code fall through to the
        // business-code check below.
        if (context == null || !CallTaxiCouponErrorCode.Companion.containsCode(e != null ? e.getErrorCode() : null)) {
            if (context != null && CallTaxiBizErrorCode.Companion.containsCode(e != null ? e.getErrorCode() : null)) {
                // The message is read inside the condition, so a present error with a null message
                // also falls back to the resource text.
                if (e == null || (message = e.getMessage()) == null) {
                    message = context.getString(R.string.work_group_not_available);
                }
                // The code is captured before the dialog so the click handler can build the event
                // path; with a null error, string concatenation yields "error_null".
                final Integer errId = e != null ? e.getErrorCode() : null;
                CommonAlertDialog.Companion
                        .builder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                LogExtensionKt.sendEvent(TuplesKt.to("/popup/biz_call/error_" + errId, "tap_confirm"));
                                if (reuseCallback != null) {
                                    reuseCallback.invoke(ReuseType.RESET_PAY_OPTION);
                                }
                            }
                        })
                        .show();
                return;
            }
            // Neither code set matched, or the context was null: no dialog and no callback.
            return;
        }
        // Reaching here requires a non-null context and a coupon code, so the fallback getString
        // call cannot hit a null context.
        if (e == null || (message = e.getMessage()) == null) {
            message = context.getString(R.string.check_estimated_payment_amount);
        }
        CommonAlertDialog.Builder positiveListener =
                CommonAlertDialog.Companion
                .builder(context)
                .setMessage(message)
                .setOkButton(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        LogExtensionKt.sendEvent(TuplesKt.to("/popup/couponinvalid", "tap_confirm"));
                        if (reuseCallback != null) {
                            reuseCallback.invoke(ReuseType.RESET_COUPON);
                        }
                    }
                });
        positiveListener.show();
        // Only the coupon dialog logs a screen view when shown; the business dialog logs only the
        // button tap.
        LogExtensionKt.sendLog("/popup/couponinvalid");
    }

}
