package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import f.Unit;
import f.f.a.Function0;
import f.f.b.j;

/**
 * Timer task that runs fetchRoute on the held view model. The driver observer posts it after the
 * first immediate fetch.
 */
final class WaitingViewModel$DriverCoordinateRoute extends j implements Function0 {
   @Override
    public Object invoke() {
        invokeRoute();
        return Unit.INSTANCE;
    }

    public final void invokeRoute() {
        WaitingViewModel.access$callFetchRoute((WaitingViewModel) this.receiver);
    }

    WaitingViewModel$DriverCoordinateRoute(WaitingViewModel viewModel) {
        super(0, viewModel, WaitingViewModel.class, "getRoute", "getRoute()V", 0);
    }
}
