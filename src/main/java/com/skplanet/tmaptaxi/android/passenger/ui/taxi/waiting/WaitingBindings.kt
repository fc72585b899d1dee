package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.graphics.Rect
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Binding adapters of the driver-waiting layout.
 */

/**
 * Spaces the request icons: every icon after the first is moved right by the given padding.
 */
@BindingAdapter("requestDecoration")
fun RecyclerView.setRequestDecoration(padding: Float) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = padding.toInt()
            }
        }
    })
}
