/*
 * Binding adapters that data binding runs when a layout attribute's value changes, each moving one
 * value from the taxi call screen's data into a RecyclerView, ViewPager or TextView. The list
 * adapters pass non-null lists to the view's current adapter. The text adapters pick a string
 * resource, format an amount, or hide the view, depending on null, zero and flag cases. No adapter
 * keeps state; each reads only its argument and the view's context.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.RecentDestinationAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter.RoutePagerAdapter
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo
import com.skt.tmaptaxi.base.extension.choose
import com.skt.tmaptaxi.base.extension.dipToPx
import com.skt.tmaptaxi.base.extension.formatWon
import com.skt.tmaptaxi.base.extension.insertSeparators

/**
 * 데이터 바인딩에서 이용할 커스텀 어트리뷰트 정의
 *
 * **주의**
 * - 클래스 이름은 파일 이름에 `Kt` 접미사가 붙은 이름이 된다.
 */

@BindingAdapter("bindRecentDestinations")
fun RecyclerView.bindRecentDestinations(recentDestinations: List<RecentDestinationInfo>?) {
    // Nothing happens when the RecyclerView has no adapter or one of another type, and a null list
    // leaves the adapter's current items in place.
    val adapter = adapter as? RecentDestinationAdapter ?: return
    recentDestinations?.let {
        adapter.setRecentDestinations(it)
    }
}

@BindingAdapter("bindRouteList")
fun ViewPager.bindRouteList(routeList: List<IRouteViewModel>?) {
    // Uses the same guard as the recent destinations adapter, so a missing pager adapter or a null
    // list changes nothing.
    val adapter = adapter as? RoutePagerAdapter ?: return
    routeList?.let {
        adapter.setItems(it)
    }
}

@BindingAdapter("bindRouteErrorText")
fun TextView.bindRouteErrorText(routeRequested: Boolean?) {
    // A null flag leaves the current text unchanged, and the chosen resource is rendered as HTML
    // markup.
    routeRequested?.let {
        text = context.getString(choose(it, R.string.text_destination_label, R.string.temporary_route_error))
            .parseAsHtml()
    }
}

@BindingAdapter("bindCardNumber")
fun TextView.bindCardNumber(cardNumber: String?) {
    // The length check runs on the raw number, but the substring uses the length after separators
    // are inserted. Null, blank or shorter-than-four input gives empty text.
    text = cardNumber
        ?.takeIf { it.isNotBlank() && it.length >= 4 }
        ?.let { insertSeparators(it) }
        ?.run {
            substring(length - 4, length)
        } ?: ""
}

@BindingAdapter("bindPayGuideText")
fun TextView.bindPayGuideText(discountData: DiscountCallOptionsData?) {

    // Comparing with true makes a null data object or a null coupon list count as having no
    // coupons.
    val hasCoupons = discountData
        ?.coupons
        ?.isNotEmpty() == true

    // takeIf turns false into null, so a false flag and missing data both end up as false.
    val hasMDNCoupon = discountData
        ?.hasMdnCoupon()
        ?.takeIf { it }
        ?: false

    val available = hasCoupons || hasMDNCoupon

    text = context.getString(
        choose(
            available,
            R.string.has_coupon_after_app_payment,
            R.string.discount_after_app_payment))
}

@BindingAdapter("bindLocalName")
fun TextView.bindLocalName(localName: String?) {

    // A null name sets the text to null and clears the view; otherwise the formatted string is
    // appended after the name.
    text = localName?.let {
                it + context.getString(R.string.back_track_format)
            }
}

@BindingAdapter("bindPayTotalFare")
fun TextView.bindPayTotalFare(totalFare: Int?) {

    // Zero is a valid fare and is shown formatted. Only null or negative fares show the
    // disabled-time string.
    if (totalFare != null && totalFare >= 0) {
        text = formatWon(totalFare.toLong(), true)
    } else {
        setText(R.string.disabled_time)
    }
}

@BindingAdapter("bindPayBizGroupDisableReason")
fun TextView.bindPayBizGroupDisableReason(bizTaxiPolicy: BizTaxiPolicy?) {
    // A null policy leaves the colour and drawable from the previous binding.
    bizTaxiPolicy ?: return

    // The error colour and start icon appear only for a public-corp card in a system-stopped
    // group. Every other case resets to the warning colour and removes drawables, so a rebound
    // view does not keep the icon.
    if (bizTaxiPolicy.paymentMethod == BizTaxiPolicy.CardType.PUBLIC_CORP
        && bizTaxiPolicy.groupStatusCode == BizTaxiPolicy.GroupStatus.SYSTEM_STOP) {
        setTextColor(ContextCompat.getColor(context, R.color.error_text))
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_common_info, 0, 0, 0)
        compoundDrawablePadding = context.dipToPx(2f)
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.warning_text))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}

@BindingAdapter("bindPayBizGroupName")
fun TextView.bindPayBizGroupName(bizTaxiPolicy: BizTaxiPolicy?) {

    if (bizTaxiPolicy != null) {
        text = bizTaxiPolicy.groupName
    } else {
        text = context.getString(R.string.biz_taxi_group_select_notify).parseAsHtml()
    }
}

@BindingAdapter("bindPayBizGroupReasonText")
fun TextView.bindPayBizGroupReasonText(reason: Pair<String?, Boolean>?) {
    reason ?: return

    // Non-blank text in first is shown as is. A null, empty or blank first falls back to a notice,
    // and second selects its wording.
    val editable = reason.first != null
    if (editable && reason.first?.isNotBlank() == true) {
        text = reason.first
    } else {
        text = choose(reason.second,
            context.getString(R.string.biz_taxi_group_reason_mandatory_notify),
            context.getString(R.string.biz_taxi_group_reason_optional_notify))
            .parseAsHtml()
    }
}

@BindingAdapter("bindPayCouponPrice")
fun TextView.bindPayCouponPrice(discountOptionInfo: DiscountOptionInfo) {
    val couponDiscountAmount = discountOptionInfo.couponDiscountAmount

    // The not-applied flag is checked before the amount. Zero shows the coupon's default text, or
    // null when there is no coupon info. Other amounts get a leading minus, e.g. 1000 becomes "-"
    // followed by formatWon(1000).
    text = when {
        discountOptionInfo.notApplyCoupon -> ""
        couponDiscountAmount == 0 -> discountOptionInfo.couponInfo?.discountAmountDefaultText
        else -> "-" + formatWon(couponDiscountAmount.toLong(), true)
    }

    // The view is hidden whenever the text ends up null, empty or blank, including the not-applied
    // case.
    isVisible = !text.isNullOrBlank()
}

@BindingAdapter("bindPayCouponName")
fun TextView.bindPayCouponName(discountOptionInfo: DiscountOptionInfo) {
    text = when{
        discountOptionInfo.notApplyCoupon -> context.getString(R.string.not_appy)
        discountOptionInfo.couponInfo != null -> discountOptionInfo.couponInfo?.title
        else -> {
            // When no coupon is chosen, a non-empty list prompts selection. An empty list, or a
            // missing list or data, prompts registration.
            discountOptionInfo.discountAllData
                ?.coupons
                ?.let {
                    if(it.isNotEmpty())
                        context.getString(R.string.select_coupon)
                    else
                        context.getString(R.string.reg_coupon)
                }
                ?: context.getString(R.string.reg_coupon)
        }
    }
}

@BindingAdapter("bindPayCouponPopupCouponName")
fun TextView.bindPayCouponPopupCouponName(couponInfo: DiscountCallOptionsData.CouponOptionDto?){
    if(couponInfo != null) {
        // A ddayCount of 0 shows "(D-day)" and 3 shows "(D-3)". A null coupon leaves the previous
        // text.
        text = StringBuilder()
            .append(couponInfo.title)
            .append(" ")
            .append(String.format("(D-%s)", if (couponInfo.ddayCount == 0) "day" else couponInfo.ddayCount.toString()))
            .toString()
    }
}

@BindingAdapter("bindPayTMembershipPrice")
fun TextView.bindPayTMembershipPrice(discountOptionInfo: DiscountOptionInfo) {
    val tMembershipDiscountAmount = discountOptionInfo.tMembershipDiscountAmount

    // Applies the same precedence as the coupon price, using the membership flag, amount and
    // default text.
    text = when {
        discountOptionInfo.notApplyTMembership -> ""
        tMembershipDiscountAmount == 0 -> discountOptionInfo.tMembershipInfo?.discountAmountDefaultText
        else -> "-" + formatWon(tMembershipDiscountAmount.toLong(), true)
    }

    isVisible = !text.isNullOrBlank()
}

@BindingAdapter("bindPayTMembershipName")
fun TextView.bindPayTMembershipName(discountOptionInfo: DiscountOptionInfo) {
    text = when{
        discountOptionInfo.notApplyTMembership -> context.getString(R.string.not_appy)
        discountOptionInfo.tMembershipInfo != null -> discountOptionInfo.tMembershipInfo?.title
        else -> {
            // Unlike the coupon name, an empty or missing benefit list shows the not-applied
            // string rather than a registration prompt.
            discountOptionInfo.discountAllData
                ?.tmembershipBenefits
                ?.let {
                    if (it.isNotEmpty())
                        context.getString(R.string.select_t_membership)
                    else
                        context.getString(R.string.not_appy)
                }
                ?: context.getString(R.string.not_appy)
        }
    }
}
