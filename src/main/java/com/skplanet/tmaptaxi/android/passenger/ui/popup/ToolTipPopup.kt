/*
 * A PopupWindow whose only content is a white-on-dark-grey TextView. setMessages fills that text,
 * and setClickListener sets the action a tap runs after the popup closes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A tooltip shown under its anchor: its messages one per line; a tap closes it and runs the
 * click listener.
 */
class ToolTipPopup(context: Context) : PopupWindow(context) {
    private val messageText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setPadding(24, 16, 24, 16)
    }
    /**
     * Does nothing until it is set, so by default a tap only closes the popup.
     */
    private var clickListener: () -> Unit = {}

    init {
        contentView = messageText
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.DKGRAY))
        isOutsideTouchable = true
        messageText.setOnClickListener {
            dismiss()
            clickListener()
        }
    }

    fun setMessages(vararg messages: String) {
        // Joins the messages one per line, so ("A", "B") gives "A\nB"; with no arguments the text
        // is empty.
        messageText.text = messages.joinToString("\n")
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
