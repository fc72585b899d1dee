/*
 * Copies each driver coordinate from the call status machine into the view model's mediator and,
 * while no route is stored yet, starts route fetching. It calls fetchRoute at once and also posts
 * a further fetch to the view model's route timer.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tts.commonlib.pattern.RunnableQueue;

final class WaitingViewModel$DriverCoordinateObserver<T> implements Observer {
   /**
    * The mediator this observer is registered on, the same object getDriverCoordinate returns.
    */
   final MediatorLiveData liveData;
   final WaitingViewModel$DriverCoordinateSupplier outer;

   @Override
   public void onChanged(Object object) {
      update((Coordinate) object);
   }

   public final void update(Coordinate coordinate) {
      // The value is set first because fetchRoute reads the driver position back from this
      // mediator; in the other order, the first fetch would find null and send nothing.
      this.liveData.setValue(coordinate);
      // The first driver position fetches the route at once and then schedules further updates
      if (WaitingViewModel.access$getRouteLiveDataOf(this.outer.viewModel).getValue() == null) {
         // The route stays null until a fetch succeeds, so every coordinate that arrives before
         // then triggers another immediate fetch and another post to the timer.
         WaitingViewModel.access$callFetchRoute(this.outer.viewModel);
         RunnableQueue routeTimer = WaitingViewModel.access$getRouteTimerOf(this.outer.viewModel);
         WaitingViewModel$DriverCoordinateRoute route = new WaitingViewModel$DriverCoordinateRoute(this.outer.viewModel);
         routeTimer.post(new WaitingViewModel$FunctionRunnable(route));
      }

   }

   WaitingViewModel$DriverCoordinateObserver(MediatorLiveData liveData, WaitingViewModel$DriverCoordinateSupplier supplier) {
      this.liveData = liveData;
      this.outer = supplier;
   }
}
