/*
 * Builds the MediatorLiveData behind getDriverCoordinate by adding the call status machine's
 * coordinate data as its source, with a DriverCoordinateObserver that copies each value in and
 * starts route fetching for the owning view model.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skt.tmaptaxi.base.data.location.Coordinate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$DriverCoordinateSupplier extends Lambda implements Function0 {
    final WaitingViewModel viewModel;

    @Override
    public Object invoke() {
        return create();
    }

    public final MediatorLiveData<Coordinate> create() {
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();
        // A MediatorLiveData listens to its sources only while it has active observers, so driver
        // positions, and the route fetches they start, flow only while something observes
        // getDriverCoordinate().
        mediatorLiveData.addSource(callStatusMachine.getCoordinateData(),
                new WaitingViewModel$DriverCoordinateObserver<>(mediatorLiveData, this));
        return mediatorLiveData;
    }

    WaitingViewModel$DriverCoordinateSupplier(WaitingViewModel waitingViewModel) {
        super(0);
        this.viewModel = waitingViewModel;
    }
}
