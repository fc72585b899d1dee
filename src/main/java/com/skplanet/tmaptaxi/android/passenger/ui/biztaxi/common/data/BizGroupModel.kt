/*
 * Holds one business-taxi group's policy and turns it into a single line of display text. Three
 * lazily built pieces, the count limit, the day-of-week range and the time window, each come from
 * constructor fields and the application's Resources. policyToDisplay joins whichever pieces are
 * non-empty and appends the able_to_use string. Each piece is computed once, on first read, so the
 * application instance must exist by then.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data

import android.content.res.Resources

import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy

data class BizGroupModel(
    private val companyName: String,
    val companyId: Long,
    val groupName: String,
    private val groupId: Long,
    val cardType: BizTaxiPolicy.CardType?,
    val availableCountType: BizTaxiPolicy.CountUnitType?,
    val availableCount: Int,
    val disableReason: String?,
    val availableCondition: Boolean?,
    val groupStatus: BizTaxiPolicy.GroupStatus?,
    private val availableDayList: List<BizTaxiPolicy.DayOfWeek>,
    private val startTime: String?,
    private val endTime: String?,
) {
    private val resources: Resources by lazy {
        TaxiPassengerApplication.getAppInstance().resources
    }

    /**
     * Empty for NO_LIMIT or a null type; otherwise the daily, weekly or monthly format string
     * filled with availableCount.
     */
    private val countLimitToDisplay: String by lazy {
        var result = ""
        if (availableCountType != null) {
            when (availableCountType) {
                BizTaxiPolicy.CountUnitType.NO_LIMIT -> {}
                BizTaxiPolicy.CountUnitType.DAILY -> {
                    result = resources.getString(R.string.daily_count_limit_biz_taxi, availableCount)
                }
                BizTaxiPolicy.CountUnitType.WEEKLY -> {
                    result = resources.getString(R.string.weekly_count_limit_biz_taxi, availableCount)
                }
                BizTaxiPolicy.CountUnitType.MONTHLY -> {
                    result = resources.getString(R.string.monthly_count_limit_biz_taxi, availableCount)
                }
            }
        }
        result
    }

    private val dayOfWeekLimitToDisplay: String by lazy {
        // An empty list gives "", and a list as long as all DayOfWeek values gives the every_day
        // string.
        if (availableDayList.isEmpty()) {
            ""
        } else if (availableDayList.size == BizTaxiPolicy.DayOfWeek.values().size) {
            resources.getString(R.string.every_day)
        } else {
            // Days not in the list become null so that gaps split runs, and the walk starts at the
            // position of the first listed day.
            val allDayOfWeek = BizTaxiPolicy.DayOfWeek.values().toMutableList<BizTaxiPolicy.DayOfWeek?>()
            val firstIndex = BizTaxiPolicy.DayOfWeek.values().indexOf(availableDayList.first())
            BizTaxiPolicy.DayOfWeek.values().forEachIndexed { index, element ->
                if (!availableDayList.contains(element))
                    allDayOfWeek[index] = null
            }
            val values = allDayOfWeek.subList(firstIndex, allDayOfWeek.size)
            var consecutiveCount = 0
            StringBuilder().run {
                values.forEachIndexed { index, dayOfWeek ->
                    if (dayOfWeek != null) {
                        if (consecutiveCount >= 2) {
                            // 세 번째 연속 요일부터는 마지막 구분자와 요일을 "-요일"로 바꿔 범위로 표시
                            val replaced = "-${resources.getString(dayOfWeek.nameRes)}"
                            // Replaces the last two characters, the separator plus a one-character
                            // name, so with one-character names A..G the days A,B,C,E,F,G build
                            // A,B, then A-C, then A-C,E,F, then A-C,E-G.
                            replace(lastIndex - 1, lastIndex + 1, replaced)
                        } else if (index == 0) {
                            append(resources.getString(dayOfWeek.nameRes))
                        } else {
                            append(",${resources.getString(dayOfWeek.nameRes)}")
                        }
                        consecutiveCount++
                    } else {
                        // A missing day resets the run, so the next listed day is appended after a
                        // comma.
                        consecutiveCount = 0
                    }
                }
                this
            }.toString()
        }
    }

    private val timeLimitToDisplay: String by lazy {
        val startTimeFormat = formatTime(startTime)
        val endTimeFormat = formatTime(endTime)
        // A missing or malformed side keeps the tilde, e.g. start "0900" with a null end gives
        // "09:00~".
        if (startTimeFormat.isEmpty() && endTimeFormat.isEmpty()) {
            ""
        } else {
            "$startTimeFormat~$endTimeFormat"
        }
    }

    /**
     * Example: a DAILY count limit, a full week and 0900 to 1800 give the count text, " / ", the
     * every_day text, " (09:00~18:00) ", then the able_to_use text.
     */
    val policyToDisplay: String by lazy {
        val stringBuilder = StringBuilder()

        if (countLimitToDisplay.isNotEmpty())
            stringBuilder.append("$countLimitToDisplay / ")

        if (dayOfWeekLimitToDisplay.isNotEmpty())
            stringBuilder.append("$dayOfWeekLimitToDisplay ")

        if (timeLimitToDisplay.isNotEmpty())
            stringBuilder.append("($timeLimitToDisplay) ")

        stringBuilder.append(resources.getString(R.string.able_to_use)).toString()
    }

    /**
     * "hhmm" 형태의 문자열을 "hh:mm" 형태로 변환함
     */
    private fun formatTime(time: String?): String {
        // Any null or non-four-character string yields "", which timeLimitToDisplay treats as
        // absent.
        if (time?.length != 4) return ""

        return "${time.substring(0, 2)}:${time.substring(2, 4)}"
    }
}
