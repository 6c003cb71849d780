/*
 * A seek bar that stores each logical volume step as volumeControlSmoothness raw progress units,
 * so the thumb can move smoothly while callers read and write whole steps. A press on the thumb,
 * whose hit area is enlarged, starts a normal drag. A tap anywhere else moves one step toward the
 * tap and commits at once. lastProgress holds the progress at touch start. On ACTION_UP the
 * listener gets a commit only if progress has moved since then. MOVE and UP events also report the
 * drag state and the release.
 */
package com.dornevia.android.pa.controls.volumecontrol

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.dornevia.android.pa.StyleableIds
import com.dornevia.android.pa.util.dpToPx
import com.dornevia.ui.catalog.util.isRtl

class VolumeControlSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    /**
     * Raw progress units per step: with 100, step 3 is stored as progress 300. Every step
     * conversion in this class divides or multiplies by it.
     */
    var volumeControlSmoothness = 100

    interface OnSeekBarListener {
        fun onDraggingChanged(isDragging: Boolean)

        fun onValueCommitted(seekBar: SeekBar)

        fun onStepUp()

        fun onStepDown()

        fun onTouchReleased()
    }

    var onSeekBarListener: OnSeekBarListener? = null

    private var lastProgress = 0

    private var touchMargin = 0

    var side = 2

    init {

        // Converted to pixels once, using the density of the constructing context.
        touchMargin = TOUCH_MARGIN_DP.dpToPx(context)

        context.obtainStyledAttributes(attrs, StyleableIds.VolumeControlSeekBar, 0, 0).also {
            // Attributes are read before any step conversion, so max and progress set later use
            // the configured smoothness.
            volumeControlSmoothness = it.getInt(1, 100)
            side = it.getInt(0, 2)
            it.recycle()
        }
    }

    var progressValue: Int
        get() = progress / volumeControlSmoothness
        set(value) {
            progress = value * volumeControlSmoothness
        }

    fun setMaxValue(steps: Int) {
        // For example, 10 steps with smoothness 100 gives a raw max of 1000.
        max = steps * volumeControlSmoothness
    }

    // The thumb's hit area is widened by the touch margin on every side
    private fun isTouchOnThumb(event: MotionEvent): Boolean = thumb.bounds.let {
        // The vertical test is measured from the view's top edge (0), not from the thumb's top.
        event.x >= it.left - touchMargin && event.x <= it.right + touchMargin &&
                (event.y <= it.bottom + touchMargin && event.y >= 0 - touchMargin)
    }

    // A tap beside the thumb moves one step towards the tap, mirrored in RTL layouts
    private fun touchLeft() {
        if (context.isRtl()) stepUp() else stepDown()
        // Resetting the baseline here keeps the ACTION_UP check from reporting this step a second
        // time.
        lastProgress = progress
        onSeekBarListener?.onValueCommitted(this)
    }

    private fun touchRight() {
        if (context.isRtl()) stepDown() else stepUp()
        lastProgress = progress
        onSeekBarListener?.onValueCommitted(this)
    }

    private fun stepDown() {
        decrementProgress()
        onSeekBarListener?.onStepDown()
    }

    private fun stepUp() {
        incrementProgress()
        onSeekBarListener?.onStepUp()
    }

    @SuppressLint("ClickableViewAccessibility") // performClick is called on ACTION_UP event which is ok
    override fun onTouchEvent(event: MotionEvent): Boolean = when {
        !isEnabled -> false
        else -> when (event.action) {
            MotionEvent.ACTION_DOWN -> when {
                isTouchOnThumb(event) -> {
                    lastProgress = progress
                    true
                }
                else -> {
                    // A tap at or right of the thumb's left edge steps right. The second branch
                    // therefore catches only taps left of the thumb.
                    when {
                        (event.x >= thumb.bounds.left) -> touchRight()
                        (event.x <= thumb.bounds.right) -> touchLeft()
                    }
                    // Returning false declines the gesture, so an off-thumb tap cannot turn into a
                    // drag.
                    false
                }
            }

            MotionEvent.ACTION_UP -> {
                performClick()
                onSeekBarListener?.onDraggingChanged(false)
                onSeekBarListener?.onTouchReleased()
                // Commits only when the drag actually changed progress since ACTION_DOWN.
                if (lastProgress != progress) {
                    lastProgress = progress
                    onSeekBarListener?.onValueCommitted(this)
                }
                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                onSeekBarListener?.onDraggingChanged(true)
                super.onTouchEvent(event)
            }

            else -> super.onTouchEvent(event)
        }
    }

    fun decrementProgress(value: Int = 1) {
        // The ProgressBar setter clamps the result to 0..max, so stepping past either end has no
        // effect.
        progress -= value * volumeControlSmoothness
    }

    fun incrementProgress(value: Int = 1) {
        progress += value * volumeControlSmoothness
    }

    companion object {
        private const val TOUCH_MARGIN_DP: Int = 20
    }
}
