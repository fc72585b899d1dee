/*
 * Converts dp values to pixels with the display density, and exposes local broadcasts matching an
 * IntentFilter as an Observable of Intents. Each subscription builds its own IntentReceiver and
 * registers it with LocalBroadcastManager for that context. The receiver forwards received intents
 * through that subscription's emitter, and the same receiver is unregistered when the subscription
 * is disposed.
 */
package com.skt.tmaptaxi.base.extension;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;

public final class ContextExtensionsKt {

    public static final int dip(Context context, int dp) {
        Intrinsics.checkParameterIsNotNull(context, "$this$dip");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // The cast truncates rather than rounds: 3 dp at density 2.625 is 7.875, giving 7 px.
        return (int)((float)dp * resources.getDisplayMetrics().density);
    }

    public static final int dip(Context context, float dp) {
        Intrinsics.checkParameterIsNotNull(context, "$this$dip");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        return (int)(dp * resources.getDisplayMetrics().density);
    }

    public static final Observable<Intent> localBroadcastReceiver(final Context context, final IntentFilter intentFilter) {
        Intrinsics.checkParameterIsNotNull(context, "$this$localBroadcastReceiver");
        Intrinsics.checkParameterIsNotNull(intentFilter, "intentFilter");
        ObservableOnSubscribe<Intent> br = new ObservableOnSubscribe<Intent>() {
            public final void subscribe(ObservableEmitter<Intent> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // A fresh receiver per subscription means two subscribers register twice, and each
                // cancel removes only its own receiver.
                final IntentReceiver broadcastReceiver = new IntentReceiver(emitter);
                LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
                // Unregister the receiver once the subscription is disposed
                emitter.setCancellable(new Cancellable(){
                    public final void cancel() {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
                    }
                });
            }
        };

        // Observable.create is lazy, so no receiver is registered until someone subscribes.
        Observable<Intent> observable = Observable.create(br);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit\u2026Receiver)\n        }\n    }");
        return observable;
    }
}
