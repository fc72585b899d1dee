/*
 * Plays a one-shot move-and-fade of a view between two points, each treated as the view's centre.
 * The ValueAnimator runs from 0 to 1, and this class, as its listener, sets position and alpha
 * each frame, shows the view at start and hides it at the end. Positions and size should be set
 * before start().
 */
package com.skt.tmaptaxi.base.ui.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class ViewAnimator(val view: View) : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private val animator = ValueAnimator.ofFloat(0.0f, TARGET_VALUE).apply {
        this.duration = 1000
        this.repeatCount = 0
        this.addUpdateListener(this@ViewAnimator)
        this.addListener(this@ViewAnimator)
    }

    private var startX = 0.0f
    private var startY = 0.0f

    private var endX = 0.0f
    private var endY = 0.0f

    /**
     * Zero if the view is not yet measured; setSize replaces both.
     */
    private var width = view.measuredWidth.toFloat()
    private var height = view.measuredHeight.toFloat()

    fun setDuration(duration: Int) {
        animator.duration = duration.toLong()
    }

    /**
     * Makes the view square, using the given width for both sides.
     */
    fun setSize(width: Int) {
        view.layoutParams.apply {
            this.width = width
            height = width
        }
        height = width.toFloat()
        this.width = width.toFloat()
    }


    fun setStartPosition(x: Float, y: Float) {
        startX = x
        startY = y
    }

    fun setEndPosition(x: Float, y: Float) {
        // The end point is stored as given; the half-size offset is applied on each update.
        endX = x
        endY = y
    }

    fun start() = animator.start()
    fun cancel() = animator.cancel()

    fun isRunning() = animator.isRunning

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // Example: start (100,100), end (300,100), width 40, value 0.5 gives x = 100 - 20 + 100 =
        // 180 and alpha 0.5.
        view.x = startX - (width / 2.0f) + ((endX - startX) * value)
        view.y = startY - (height / 2.0f) + ((endY - startY) * value)
        view.alpha = 1.0f - value
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Leaves the view centred on the start point, opaque and gone; Android also calls this after a
     * cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.x = startX - (width / 2.0F)
        view.y = startY - (height / 2.0F)
        view.alpha = 1f
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {


    }

    companion object {
        private const val TARGET_VALUE = 1.0f
    }
}
