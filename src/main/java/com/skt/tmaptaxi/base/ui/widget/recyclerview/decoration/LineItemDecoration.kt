package com.skt.tmaptaxi.base.ui.widget.recyclerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of the given colour and height (dp) under the rows of a vertical list: under every
 * row but the last, and under the last too with includeLast; above the first with includeFirst.
 * insetDp, when given, keeps the line that far from both sides.
 */
class LineItemDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    heightDp: Float,
    private val includeFirst: Boolean = false,
    insetDp: Float? = null,
    private val includeLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val height = Math.max(1, Math.round(heightDp * density))
    private val inset = Math.round((insetDp ?: 0f) * density)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    private fun hasLineBelow(position: Int, count: Int) = position < count - 1 || includeLast

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, if (position == 0 && includeFirst) height else 0, 0, if (hasLineBelow(position, count)) height else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val left = (parent.paddingLeft + inset).toFloat()
        val right = (parent.width - parent.paddingRight - inset).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && includeFirst) {
                canvas.drawRect(left, (child.top - height).toFloat(), right, child.top.toFloat(), paint)
            }
            if (hasLineBelow(position, count)) {
                canvas.drawRect(left, child.bottom.toFloat(), right, (child.bottom + height).toFloat(), paint)
            }
        }
    }
}
