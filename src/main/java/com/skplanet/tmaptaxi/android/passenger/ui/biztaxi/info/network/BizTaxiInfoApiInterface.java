/*
 * Declares the Retrofit endpoints behind BizTaxiInfoApi. Each returns a Single wrapping a
 * ResponseDto.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.network;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FeatureDisableForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizUsingResultData;

import io.reactivex.Single;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface BizTaxiInfoApiInterface {
   /**
    * The form is serialized as the request body. The Unit payload type means no data is read from
    * a successful response.
    */
   @POST(
      value = "api/v1/features/disabled"
   )
   Single<ResponseDto<Unit>> disableFeature(@Body FeatureDisableForm form);

   /**
    * targetMonth is sent as a plain string query value, so its format is not checked here.
    */
   @GET(
      value = "api/v1/biztaxi/usage/payment/histories"
   )
   Single<ResponseDto<List<BizUsingResultData>>> getUsingResults(@Query(value = "companyId") long companyId, @Query(value = "targetMonth") String targetMonth);
}
