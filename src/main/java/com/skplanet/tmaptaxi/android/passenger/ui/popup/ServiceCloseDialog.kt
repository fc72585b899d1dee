/*
 * Shows a closing-service notice, built through newBuilder and Builder.show, with onCreate wiring
 * the message and two buttons. The two outcomes are kept apart. The market button dismisses and
 * then calls the positive listener. The close button goes through cancel, so it shares the
 * negative path with the back key.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.popup

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogServiceFinishBinding

/**
 * Tells that the service is closing. Its one action hands the user on (positive); the close button
 * and back key take the negative path. It can't be dismissed any other way.
 */
class ServiceCloseDialog private constructor(context: Context, private val builder: Builder) :
    AppCompatDialog(context, R.style.CommonAlertDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogServiceFinishBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // A null message leaves the text empty.
        binding.serviceCloseMessage.text = builder.message
        binding.gotoMarketButton.setOnClickListener {
            // dismiss does not fire the cancel listener, so this path never reaches the negative
            // listener.
            dismiss()
            builder.positiveListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        // cancel also dismisses the dialog, and it fires the cancel listener set below.
        binding.serviceCloseButton.setOnClickListener { cancel() }
        setOnCancelListener { builder.negativeListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE) }
    }

    /**
     * The properties have private setters, so they change only through the chainable set methods.
     */
    class Builder(private val context: Context) {
        var message: String? = null
            private set
        var positiveListener: DialogInterface.OnClickListener? = null
            private set
        var negativeListener: DialogInterface.OnClickListener? = null
            private set

        fun setMessage(message: String?) = apply { this.message = message }

        fun setPositiveListener(listener: DialogInterface.OnClickListener?) = apply { positiveListener = listener }

        fun setNegativeListener(listener: DialogInterface.OnClickListener?) = apply { negativeListener = listener }

        fun show(): ServiceCloseDialog = ServiceCloseDialog(context, this).also { it.show() }
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }
}
