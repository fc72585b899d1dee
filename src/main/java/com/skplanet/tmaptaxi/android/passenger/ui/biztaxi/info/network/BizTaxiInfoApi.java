/*
 * Exposes two Rx calls on the business-taxi endpoints. One disables a feature and only reports
 * completion or error. The other fetches one month's usage results and unwraps the list through
 * toVerifyResponseData. Both calls go through a single Retrofit service. That service is built
 * from BusinessApiBase's shared Retrofit only when a call first needs it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.network;

import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.transport.api.rx.base.BusinessApiBase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FeatureDisableForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizUsingResultData;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class BizTaxiInfoApi extends BusinessApiBase {
   /**
    * Kotlin's lazy defaults to synchronized mode, so the service is created at most once and then
    * reused by every later call.
    */
   private final Lazy service$delegate;

   public BizTaxiInfoApi() {
      // Builds the API service lazily on first access
      final class ServiceInitializer extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            return create();
         }

         public final BizTaxiInfoApiInterface create() {
            return BusinessApiBase.Companion.getRetrofit(BusinessApiBase.companion).create(BizTaxiInfoApiInterface.class);
         }

         ServiceInitializer() {
            super(0);
         }
      }
      // Constructing the API does no network or Retrofit setup. The lambda runs on the first
      // getService call.
      this.service$delegate = LazyKt.lazy(new ServiceInitializer());
   }

   public final Completable disableFeature(FeatureDisableForm form) {
      Intrinsics.checkParameterIsNotNull(form, "form");
      // ignoreElement drops the ResponseDto body. The Completable completes when the request
      // succeeds and errors when it fails, without inspecting the response content.
      Completable completable = this.getService().disableFeature(form).ignoreElement();
      Intrinsics.checkExpressionValueIsNotNull(completable, "service.disableFeature(form).ignoreElement()");
      return completable;
   }

   private final BizTaxiInfoApiInterface getService() {
      return (BizTaxiInfoApiInterface)this.service$delegate.getValue();
   }

   public final Single<List<BizUsingResultData>> getUsingResults(long groupId, String targetMonth) {
      Intrinsics.checkParameterIsNotNull(targetMonth, "targetMonth");
      // The groupId argument is sent as the companyId query parameter.
      return NetworkExtensionKt.toVerifyResponseData(this.getService().getUsingResults(groupId, targetMonth));
   }
}
