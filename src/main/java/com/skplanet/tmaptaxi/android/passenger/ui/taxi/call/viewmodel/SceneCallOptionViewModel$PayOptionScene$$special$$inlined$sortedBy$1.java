package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * [SceneCallOptionViewModel.PayOptionScene] showBizGroupSelect: groups sorted by their status, so
 * NORMAL groups come before SYSTEM_STOP ones; a missing status sorts first.
 */
public final class SceneCallOptionViewModel$PayOptionScene$$special$$inlined$sortedBy$1<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((BizTaxiPolicy) a).getGroupStatusCode(), ((BizTaxiPolicy) b).getGroupStatusCode());
    }
}
