package com.skt.tmaptaxi.base.ui.widget.recyclerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaptaxi.base.extension.dipToPx

/**
 * Draws a line of the given colour and height (dp) below each item of a vertical list, except the
 * last unless [includeLast]; [includeFirst] adds one above the first item. [inset] (dp) keeps the
 * line off both sides.
 */
class LineItemDecoration @JvmOverloads constructor(
    context: Context,
    colorRes: Int,
    heightDp: Float,
    private val includeLast: Boolean = false,
    inset: Float? = null,
    private val includeFirst: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }
    private val height = maxOf(1, context.dipToPx(heightDp))
    private val insetPx = inset?.let { context.dipToPx(it) } ?: 0

    private fun hasLine(position: Int, count: Int) = position != RecyclerView.NO_POSITION && (includeLast || position < count - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (includeFirst && position == 0) outRect.top = height
        if (hasLine(position, count)) outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val left = (parent.paddingLeft + insetPx).toFloat()
        val right = (parent.width - parent.paddingRight - insetPx).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (includeFirst && position == 0) {
                canvas.drawRect(left, (child.top - height).toFloat(), right, child.top.toFloat(), paint)
            }
            if (hasLine(position, count)) {
                canvas.drawRect(left, child.bottom.toFloat(), right, (child.bottom + height).toFloat(), paint)
            }
        }
    }
}
