/*
 * Describes a business taxi group policy that Jackson maps from JSON. Its nested enums fix the
 * allowed values for payment method, day limits, count units and group status. Day names point to
 * string resources, and BizCarType turns a car class label into a TaxiCar code.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar

data class BizTaxiPolicy(
    @JsonProperty("companyId") val companyId: Long,
    @JsonProperty("companyName") val companyName: String,
    @JsonProperty("groupId") val groupId: Long,
    @JsonProperty("groupName") val groupName: String,
    @JsonProperty("groupDescription") val groupDescription: String?,
    @JsonProperty("availableYn") val availableYn: Boolean,
    @JsonProperty("disableReason") val disableReason: String?,
    @JsonProperty("paymentMethod") val paymentMethod: CardType?,
    @JsonProperty("availableClassList") val availableClassList: List<String>,
    @JsonProperty("availableLimitType") val availableLimitType: DayOfWeekLimit?,
    @JsonProperty("availableDayList") val availableDayList: List<DayOfWeek>,
    @JsonProperty("availableStartTime") val availableStartTime: String?,
    @JsonProperty("availableEndTime") val availableEndTime: String?,
    @JsonProperty("availableCountType") val availableCountType: CountUnitType?,
    @JsonProperty("availableCount") val availableCount: Int = 0,
    @JsonProperty("reasonInputYn") val reasonInputYn: Boolean,
    @JsonProperty("groupStatusCode") val groupStatusCode: GroupStatus?

    ) {

    /**
     * Each day carries a string resource id from R, so the displayed name comes from app resources
     * and not from the enum constant.
     */
    enum class DayOfWeek(val nameRes: Int) {
        MONDAY(nameRes = R.string.monday),
        TUESDAY(nameRes = R.string.tuesday),
        WEDNESDAY(nameRes = R.string.wednesday),
        THURSDAY(nameRes = R.string.thursday),
        FRIDAY(nameRes = R.string.friday),
        SATURDAY(nameRes = R.string.saturday),
        SUNDAY(nameRes = R.string.sunday)
    }

    enum class CardType {
        PERSONAL, PUBLIC_CORP
    }

    enum class DayOfWeekLimit {
        ALL, SELECT
    }

    enum class CountUnitType{
        NO_LIMIT, DAILY, WEEKLY, MONTHLY
    }

    enum class GroupStatus{
        NORMAL, CANCELED,SYSTEM_STOP
    }

    /**
     * Pairs each business car class with the label and code of a TaxiCar.Type. Both values are
     * kept in private fields that only the lookup below reads.
     */
    enum class BizCarType(typeString: String, intType: Int) {
        GENERAL(TaxiCar.Type.REGULAR.label, TaxiCar.Type.REGULAR.code),
        BEST(TaxiCar.Type.DELUXE.label, TaxiCar.Type.DELUXE.code),
        LARGE(TaxiCar.Type.LARGE.label, TaxiCar.Type.LARGE.code),
        UT(TaxiCar.Type.UT.label, TaxiCar.Type.UT.code);

        private val className: String = typeString
        private val carTypeInt: Int  = intType

        companion object {
            /**
             * Scans values in declaration order and returns the code of the first class whose
             * label equals typeStr, ignoring case. A null or unmatched string gives -1. For
             * example, TaxiCar.Type.LARGE.label in any letter case yields TaxiCar.Type.LARGE.code.
             */
            fun getBizCarTypeInt(typeStr: String?): Int {
                var classType: BizCarType
                var i = 0
                while (i < values().size) {
                    classType = values()[i]
                    if (classType.className.equals(typeStr, ignoreCase = true)) {
                        return classType.carTypeInt
                    }
                    i++
                }
                return -1
            }
        }
    }



}
