/*
 * Wraps a view model as a no-argument function whose invoke runs that view model's fetchRoute and
 * returns Unit; DriverCoordinateObserver posts it, wrapped in a Runnable, to the route timer.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

final class WaitingViewModel$DriverCoordinateRoute extends FunctionReference implements Function0 {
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
