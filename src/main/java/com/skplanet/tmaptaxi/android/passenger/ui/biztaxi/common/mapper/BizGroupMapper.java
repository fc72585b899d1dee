/*
 * Converts a BizTaxiPolicy response into a BizGroupModel for the business-taxi screens. The
 * company, group, payment, count, status, reason and time fields are copied as they are. The only
 * derived field is the list of available days, which is built from the day-of-week limit type.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BizGroupMapper implements Converter<BizTaxiPolicy, BizGroupModel> {
   @Override
   public BizGroupModel convert(BizTaxiPolicy input) {
      String companyName = input.getCompanyName();
      long companyId = input.getCompanyId();
      String groupName = input.getGroupName();
      long groupId = input.getGroupId();
      BizTaxiPolicy.CardType paymentMethod = input.getPaymentMethod();
      BizTaxiPolicy.CountUnitType availableCountType = input.getAvailableCountType();
      int availableCount = input.getAvailableCount();
      BizTaxiPolicy.DayOfWeekLimit availableLimitType = input.getAvailableLimitType();
      List availableDays;
      // A policy with no limit type yields an empty day list.
      if (availableLimitType == null) {
         availableDays = CollectionsKt.emptyList();
      } else {
         switch(availableLimitType) {
         // ALL expands to every DayOfWeek constant in declaration order, while SELECT uses the
         // response's own list unchanged.
         case ALL:
            availableDays = ArraysKt.toList(BizTaxiPolicy.DayOfWeek.values());
            break;
         case SELECT:
            availableDays = input.getAvailableDayList();
            break;
         // Reached only if the limit type has a constant that is not handled here.
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      String disableReason = input.getDisableReason();
      Boolean availableYn = input.getAvailableYn();
      BizTaxiPolicy.GroupStatus groupStatusCode = input.getGroupStatusCode();
      String availableStartTime = input.getAvailableStartTime();
      String availableEndTime = input.getAvailableEndTime();
      // The argument order differs from the order of the reads above: disableReason, availableYn
      // and groupStatusCode come before availableDays.
      return new BizGroupModel(companyName, companyId, groupName, groupId, paymentMethod, availableCountType, availableCount, disableReason, availableYn, groupStatusCode, availableDays, availableStartTime, availableEndTime);
   }
}
