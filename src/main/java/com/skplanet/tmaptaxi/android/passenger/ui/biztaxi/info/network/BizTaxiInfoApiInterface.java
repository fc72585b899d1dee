package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.network;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FeatureDisableForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizUsingResultData;

import e.a.s;

import kotlin.Unit;

import h.c.a_2;
import h.c.f_2;
import h.c.o;
import h.c.t;

import java.util.List;

public interface BizTaxiInfoApiInterface {
   /**
    * Paths have no leading slash, so they resolve under the base URL of the Retrofit instance that
    * creates this interface.
    */
   @o(
      a = "api/v1/features/disabled"
   )
   s<ResponseDto<Unit>> disableFeature(@a_2 FeatureDisableForm form);

   @f_2(
      a = "api/v1/biztaxi/usage/payment/histories"
   )
   s<ResponseDto<List<BizUsingResultData>>> getUsingResults(@t(a = "companyId") long companyId, @t(a = "targetMonth") String targetMonth);
}
