/*
 * Logs the swipe direction between route-option pages by comparing each newly selected ViewPager
 * page with the last page stored in a shared IntRef.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.viewpager.widget.ViewPager

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

import kotlin.jvm.internal.Ref

class PageChangeListener(private val lastPage: Ref.IntRef) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // A higher index logs swipeleft, a lower one logs swiperight, and an equal one logs
        // nothing. For example, last 0 and selected 1 logs tap_routeoption_swipeleft.
        if (lastPage.element < position) {
            // 경로옵션 선택 > 좌측 스와이프 (태그 : tap_routeoption_swipeleft)
            sendEvent("/call/complete" to "tap_routeoption_swipeleft")
        } else if (lastPage.element > position) {
            // 경로옵션 선택 > 우측 스와이프 (태그 : tap_routeoption_swiperight)
            sendEvent("/call/complete" to "tap_routeoption_swiperight")
        }
        // The index is saved after logging, so the next selection is compared with this page; the
        // caller holding the ref sees the update.
        lastPage.element = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
