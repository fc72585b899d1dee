/*
 * Sends a prebuilt CallRequestForm through the call-status machine's request instance when the
 * Completable is subscribed, and turns the listener's three outcomes into that Completable's
 * completion. The form and the failure callback are fixed in the constructor, so every
 * subscription sends the same form again and reports to the same callback.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skt.tts.commonlib.transaction.TransactionError;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RequestTaxiCallSubscriber implements CompletableOnSubscribe {
    /**
     * Built in full by CallStateRepository.requestTaxiCall before this subscriber is created. It
     * is read, never changed, here.
     */
    final CallRequestForm form;
    /**
     * Receives the server error only in the onServerError path.
     */
    final Function1<? super TransactionError, Unit> failCallback;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // failures are reported through the callback; the completable always completes
        CallStatusMachine.getRequestInstance().callTaxi(form, null, new CallStatusMachine.OnCallTaxiListener() {
            @Override
            public void onSuccess() {
                // Success and both failure paths end the same way, so only the callback tells a
                // caller that a server error happened.
                emitter.onComplete();
            }

            @Override
            public void onServerError(TransactionError exception) {
                // The callback runs before onComplete, so a downstream completion handler sees any
                // state the callback set.
                Intrinsics.checkParameterIsNotNull(exception, "exception");
                failCallback.invoke(exception);
                emitter.onComplete();
            }

            @Override
            public void onFailure() {
                // A failure without a server error completes just like success, without invoking
                // the callback.
                emitter.onComplete();
            }
        });
    }

    /**
     * Package-private: it is only created by CallStateRepository.
     */
    RequestTaxiCallSubscriber(CallRequestForm form, Function1<? super TransactionError, Unit> failCallback) {
        this.form = form;
        this.failCallback = failCallback;
    }
}
