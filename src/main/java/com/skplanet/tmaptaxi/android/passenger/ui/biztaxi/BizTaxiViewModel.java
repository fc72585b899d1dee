/*
 * Holds the employee number for the business-taxi flow and exposes two one-shot events that
 * BizTaxiActivity reads as LiveData. showInfo stores a number and fires the show-info event, and
 * requestFinish fires the finish event.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;

public final class BizTaxiViewModel extends ViewModel {
   private final LiveEvent<Unit> showInfoTrigger = new LiveEvent<>();
   /**
    * Exposed as read-only LiveData so that only this class can post to the trigger.
    */
   private final LiveData<Unit> showInfoEvent = this.showInfoTrigger;
   private final LiveEvent<Unit> finishTrigger = new LiveEvent<>();
   private final LiveData<Unit> finishEvent = this.finishTrigger;
   private String employeeNumber;

   public final LiveData<Unit> getShowInfoEvent() {
      return this.showInfoEvent;
   }

   public final LiveData<Unit> getFinishEvent() {
      return this.finishEvent;
   }

   public final void setEmployeeNumber(String employeeNumber) {
      this.employeeNumber = employeeNumber;
   }

   public final String getEmployeeNumber() {
      return this.employeeNumber;
   }

   public final void requestFinish() {
      // postValue may be called from any thread, and delivery happens on the main thread.
      this.finishTrigger.postValue(Unit.INSTANCE);
   }

   public final void showInfo(String employeeNumber) {
      // The number is set before posting so that observers reacting to the event read the new
      // value.
      this.employeeNumber = employeeNumber;
      this.showInfoTrigger.postValue(Unit.INSTANCE);
   }
}
