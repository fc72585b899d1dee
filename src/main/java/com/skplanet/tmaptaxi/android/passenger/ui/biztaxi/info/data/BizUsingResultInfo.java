/*
 * Holds one group's usage result: its id, name, total and failed counts, and an amount. The object
 * cannot be changed after it is built. Equality and hashing cover all five fields, so two
 * instances with the same values count as equal.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data;

import kotlin.jvm.internal.Intrinsics;

public final class BizUsingResultInfo {
   private final int groupId;
   private final int amount;
   private final int failedCount;
   private final String groupName;
   private final int totalCount;

   public BizUsingResultInfo(int groupId, String groupName, int totalCount, int failedCount, int amount) {
      // A null group name is rejected at construction, so every instance carries a non-null name.
      Intrinsics.checkParameterIsNotNull(groupName, "groupName");
      this.groupId = groupId;
      this.groupName = groupName;
      this.totalCount = totalCount;
      this.failedCount = failedCount;
      this.amount = amount;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once. Otherwise the result is false for any other type or
      // for any single differing field.
      if (this != other) {
         if (other instanceof BizUsingResultInfo) {
            BizUsingResultInfo info = (BizUsingResultInfo)other;
            if (this.groupId != info.groupId || !Intrinsics.areEqual(this.groupName, info.groupName) || this.totalCount != info.totalCount || this.failedCount != info.failedCount || this.amount != info.amount) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public final int getAmount() {
      return this.amount;
   }

   public final int getFailedCount() {
      return this.failedCount;
   }

   public final String getGroupName() {
      return this.groupName;
   }

   public final int getTotalCount() {
      return this.totalCount;
   }

   @Override
   public int hashCode() {
      int id = this.groupId;
      String name = this.groupName;
      int nameHash = 0;
      if (name != null) {
         nameHash = name.hashCode();
      }

      // Fields are folded with multiplier 31 in the order id, name, total, failed, amount. For
      // example, id 1, nameHash 2, total 3, failed 0 and amount 5 give ((1*31+2)*31+3)=1026, then
      // 1026*31+0=31806, then 31806*31+5=985991. Large values wrap around silently in int
      // arithmetic.
      return (((id * 31 + nameHash) * 31 + this.totalCount) * 31 + this.failedCount) * 31 + this.amount;
   }

   @Override
   public String toString() {
      return "BizUsingResultInfo(groupId=" + this.groupId + ", groupName=" + this.groupName + ", totalCount=" + this.totalCount + ", failedCount=" + this.failedCount + ", amount=" + this.amount + ")";
   }
}
