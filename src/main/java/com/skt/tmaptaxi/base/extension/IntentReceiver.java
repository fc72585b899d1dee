/*
 * BroadcastReceiver that hands each non-null Intent it receives to the emitter given at
 * construction; it never completes or errors that stream, so the stream ends only when the
 * subscriber disposes.
 */
package com.skt.tmaptaxi.base.extension;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

final class IntentReceiver extends BroadcastReceiver {

    final ObservableEmitter<Intent> emitter;

    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (intent != null) {
            this.emitter.onNext(intent);
        }

    }

    IntentReceiver(ObservableEmitter<Intent> emitter) {
        this.emitter = emitter;
    }
}
