/*
 * Sound mixer slider whose progress holds levels times 100: the setters multiply by 100 and the
 * listener divides back, so callers only see whole levels. A drag reports each new level through
 * onVolumeSet. On release, levels near the centre snap to 50 and the result is reported through
 * onVolumeChanged. Drags must start on or near the thumb, and disabling hides the thumb.
 */
package com.dornevia.android.pa.controls.soundmixer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.dornevia.pa.R

class SoundMixerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(
    context, attrs
) {
    private val thumbPadding =
        context.resources.getDimensionPixelSize(R.dimen.small_margin)

    private val thumbEnabled = ContextCompat.getDrawable(context, R.drawable.volume_control_thumb)
    private val thumbDisabled = ContextCompat.getDrawable(context, android.R.color.transparent)

    private var listener: SoundMixerListener? = null
    private var level: Int = convertProgress(progress)

    var onSoundMixerChangedListener: SoundMixerListener?
        get() = listener
        set(value) {
            listener = value
        }

    private val balanceRange = 48..52

    private fun isInCenterRange(progress: Int): Boolean = progress in balanceRange

    private fun convertProgress(progress: Int): Int {
        return progress / 100
    }

    private val onTrackingListener: OnSeekBarChangeListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val newLevel = convertProgress(progress)
            // Only user-driven changes that reach a new level are reported, so progress 5010 then
            // 5090 reports 50 once. setSoundMixerValue passes fromUser false and stays silent.
            if (newLevel != level && fromUser) {
                level = newLevel
                onSoundMixerChangedListener?.onVolumeSet(level, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Snap to the centre when released inside the balance range
            val level =
                convertProgress(seekBar?.progress ?: 0).let {
                    return@let if (isInCenterRange(it)) {
                        // A release inside 48..52 resets progress to 5000. Because that change is
                        // not from the user, the stored level is set here by hand. A release at
                        // level 60 reports 60 unchanged.
                        setSoundMixerValue(50)
                        this@SoundMixerSeekBar.level = 50
                        50
                    } else {
                        it
                    }
                }
            onSoundMixerChangedListener?.onVolumeChanged(level)
        }
    }

    init {
        setOnSeekBarChangeListener(onTrackingListener)
        // Rescales the max and progress read from attributes by 100, so a max of 100 becomes
        // 10000.
        setSoundMixerMaxValue(max)
        setSoundMixerValue(progress)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false

        // A down event outside the thumb bounds, widened by thumbPadding on every side, returns
        // false so the view takes no part in that gesture. A tap on the track therefore does not
        // move the value.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            val touchIsInThumbBounds =
                thumb.bounds.run {
                    event.x >= left - thumbPadding &&
                    event.x <= right + thumbPadding &&
                    event.y <= bottom + thumbPadding &&
                    event.y >= top - thumbPadding
                }

            if (touchIsInThumbBounds) {
                performClick()
            }

            touchIsInThumbBounds
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The disabled state swaps in a transparent drawable so the thumb disappears, and enabling
        // the view again restores the normal thumb.
        thumb = if (enabled) {
            thumbEnabled
        } else {
            thumbDisabled
        }
    }

    fun setSoundMixerMaxValue(maxValue: Int) {
        max = maxValue * 100
    }

    fun setSoundMixerValue(value: Int) {
        progress = value * 100
    }
}
