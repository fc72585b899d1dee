/*
 * Maps a BizUsingResultData response object to a BizUsingResultInfo by copying its five fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizUsingResultData;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data.BizUsingResultInfo;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.jvm.internal.Intrinsics;

public final class BizUsingResultMapper implements Converter<BizUsingResultData, BizUsingResultInfo> {
   @Override
   public BizUsingResultInfo convert(BizUsingResultData input) {
      Intrinsics.checkParameterIsNotNull(input, "input");
      // The argument order must match the constructor. totalCount and failedCount are both int, so
      // swapping them would still compile but give wrong data.
      return new BizUsingResultInfo(input.getGroupId(), input.getGroupName(), input.getTotalCount(), input.getFailedCount(), input.getAmount());
   }
}
