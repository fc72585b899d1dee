/*
 * Shows recent destinations as a single list of RecentDestinationInfo rows, built on
 * BindingListAdapter with the given lifecycle owner and view model. The init block sets the diff
 * rules: rows with the same destinationId count as the same item, and full equality decides
 * whether their contents changed. setRecentDestinations puts the list under one view type and
 * submits it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo
import com.skt.tmaptaxi.base.ui.widget.paging.adapter.BindingListAdapter

class RecentDestinationAdapter(
    lifecycleOwner: LifecycleOwner,
    viewModel: ViewModel
) : BindingListAdapter(lifecycleOwner, viewModel) {

    // 목록 비교 하여 필터
    init {
        // compare item ids
        setItemsTheSameFilter { (old, new) -> (old.item as RecentDestinationInfo).destinationId == (new.item as RecentDestinationInfo).destinationId }
        // compare contents
        setContentsTheSameFilter { (old, new) -> (old.item as RecentDestinationInfo) == (new.item as RecentDestinationInfo) }
    }

    /**
     * Replaces the whole shown list on each call. Rows with the same destinationId but different
     * fields are updated in place rather than removed and re-added.
     */
    fun setRecentDestinations(list: List<RecentDestinationInfo>) {
        val builder = Builder()
        builder.addItem(ViewType.RECENT_DESTINATION, list)
        submitItems(builder.items)
    }

    enum class ViewType(private val layoutRes: Int) : BindingListAdapter.ViewType {
        RECENT_DESTINATION(R.layout.holder_recent_destination)   // 주소 목록

        ;
        /**
         * The layout resource id also serves as the view type number, so each layout gets its own
         * type.
         */
        override fun getViewType(): Int {
            return layoutRes
        }
    }
}
