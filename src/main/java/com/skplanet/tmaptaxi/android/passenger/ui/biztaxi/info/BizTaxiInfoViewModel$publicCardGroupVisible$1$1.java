/*
 * Observes the public card group list and writes a visibility flag into the captured
 * MediatorLiveData: true when the list has at least one group, false when it is empty.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel;

import java.util.List;

final class BizTaxiInfoViewModel$publicCardGroupVisible$1$1<T> implements Observer<List<? extends BizGroupModel>> {

    final MediatorLiveData data;

    BizTaxiInfoViewModel$publicCardGroupVisible$1$1(MediatorLiveData mediatorLiveData) {
        this.data = mediatorLiveData;
    }

    @Override
    public final void onChanged(List<? extends BizGroupModel> list) {
        this.data.setValue(!list.isEmpty());
    }
}
