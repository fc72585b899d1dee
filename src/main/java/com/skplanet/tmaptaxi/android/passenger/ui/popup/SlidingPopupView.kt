/*
 * A FrameLayout popup whose layout is inflated through data binding. The setters fill in and
 * reveal the icon, text and close button. show and hide slide the whole view vertically by
 * animating its translation.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.databinding.ViewSlidingPopupBinding

class SlidingPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSlidingPopupBinding

    init {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_sliding_popup,
            this,
            true)
        binding.setPopup(this)
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
        binding.icon.visibility = View.VISIBLE
    }

    fun setText(text: String?) {
        binding.text.text = text
        binding.text.visibility = View.VISIBLE
    }

    fun setText(@StringRes resId: Int) {
        binding.text.setText(resId)
        binding.text.visibility = View.VISIBLE
    }

    fun setCloseButtonEnabled(enabled: Boolean) {
        (binding.closeButton.parent as View).visibility = if (enabled) View.VISIBLE else View.GONE // with its word
    }

    fun hide() {
        // Posting defers the slide until after pending layout, so height is measured; a
        // translation of minus the height moves the view fully above its own top.
        this.post {
            slideTo(-this.height)
        }
    }

    fun show() {
        this.post {
            slideTo(0)
        }
    }

    fun reset() {
        show()
    }

    private fun slideTo(y: Int) {
        // Each call starts a 120 ms decelerating animation on translationY only, leaving the
        // view's layout position unchanged.
        this
            .animate()
            .setDuration(120)
            .setInterpolator(DecelerateInterpolator())
            .translationY(y.toFloat())
    }

    companion object

}
