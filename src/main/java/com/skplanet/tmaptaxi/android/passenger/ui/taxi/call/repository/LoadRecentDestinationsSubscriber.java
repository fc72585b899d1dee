/*
 * On each subscription, reads every recent-destination row from the database in one blocking call.
 * It converts each row with RecentDestinationInfo.fromDbModel, keeping the DAO's order, and emits
 * the whole list as a single success. An empty table gives an empty list, not an error. Exceptions
 * thrown inside subscribe, including the Intrinsics null checks, are passed to the Single's
 * onError by RxJava's create.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.RecentDestinationsDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.RecentDestinationsDbModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class LoadRecentDestinationsSubscriber implements SingleOnSubscribe<List<RecentDestinationInfo>> {
    /**
     * Shared by every loadRecentDestinations call; it is safe to reuse because it holds no fields.
     */
    public static final LoadRecentDestinationsSubscriber INSTANCE = new LoadRecentDestinationsSubscriber();

    LoadRecentDestinationsSubscriber() {
    }

    @Override
    public final void subscribe(SingleEmitter<List<RecentDestinationInfo>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // A new DAO is created for each subscription. A null result throws at the check below
        // instead of emitting.
        List recentDestinations = new RecentDestinationsDao().getRecentDestinations();
        Intrinsics.checkExpressionValueIsNotNull(recentDestinations, "RecentDestinationsDao().recentDestinations");
        Iterable<RecentDestinationsDbModel> iterable = recentDestinations;
        // The initial capacity is the row count when the DAO returns a Collection, and 10
        // otherwise.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RecentDestinationsDbModel recentDestinationsDbModel : iterable) {
            RecentDestinationInfo.Companion companion = RecentDestinationInfo.Companion;
            // A null row fails the whole load rather than being skipped.
            Intrinsics.checkExpressionValueIsNotNull(recentDestinationsDbModel, "it");
            arrayList.add(companion.fromDbModel(recentDestinationsDbModel));
        }
        emitter.onSuccess((List) arrayList);
    }
}
