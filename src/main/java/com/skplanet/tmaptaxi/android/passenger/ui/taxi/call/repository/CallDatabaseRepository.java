/*
 * Exposes reads and writes of the recent-destination table as RxJava sources. Both methods only
 * wrap a subscriber class, so the DAO work happens on each subscription, on whatever scheduler the
 * caller subscribes on, and not when the method is called.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CallDatabaseRepository {
    public final Single<List<RecentDestinationInfo>> loadRecentDestinations() {
        // All loads share one stateless INSTANCE, because the emitter is the only per-subscription
        // input.
        Single<List<RecentDestinationInfo>> single = Single.create(LoadRecentDestinationsSubscriber.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<List<Recen\u2026Success(result)\n        }");
        return single;
    }

    public final Completable saveRecentDestination(CallLocationInfo callLocationInfo) {
        Intrinsics.checkParameterIsNotNull(callLocationInfo, "locationInfo");
        // A new subscriber is built for each call because it captures the location that will be
        // saved when the Completable is subscribed.
        Completable completable = Completable.create(new SaveRecentDestinationSubscriber(callLocationInfo));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi\u2026)\n            }\n        }");
        return completable;
    }
}
