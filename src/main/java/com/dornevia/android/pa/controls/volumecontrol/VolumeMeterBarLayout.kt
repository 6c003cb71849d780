/*
 * A composite volume control built from a VolumeControlSeekBar, low and high buttons, and a marker
 * for the default volume. The public values are in whole steps. The layout listens to the seek bar
 * through both the platform change listener and the custom listener interface, and it keeps
 * currentValue in step with the bar. Changes reach volumeChangeListener.onVolumeSet: the flag is
 * false for intermediate drag values and true for button presses, tap steps and a finished drag.
 * The marker is placed again after each layout and whenever maxValue or defaultVolume changes.
 */
package com.dornevia.android.pa.controls.volumecontrol

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.dornevia.android.pa.StyleableIds
import com.dornevia.android.pa.databinding.VolumeMeterBarBinding
import com.dornevia.android.pa.util.dpToPx
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.ui.catalog.util.isRtl
import kotlin.properties.Delegates

class VolumeMeterBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), SeekBar.OnSeekBarChangeListener,
    VolumeControlSeekBar.OnSeekBarListener {

    private val binding: VolumeMeterBarBinding = VolumeMeterBarBinding.inflate(layoutInflater, this, true)

    /**
     * Shows or hides both step buttons together.
     */
    private var enableVolumeControls: Boolean by Delegates.observable(true) { _, _, newValue ->
        binding.volumeHigh.isVisible = newValue
        binding.volumeLow.isVisible = newValue
    }

    var maxValue: Int by Delegates.observable(0) { _, _, newValue ->
        binding.volumeSeekBar.setMaxValue(newValue)
        updateBarPosition()
    }

    var currentValue: Int by Delegates.observable(0) { _, _, newValue ->
        if (!dragging) binding.volumeSeekBar.progressValue = newValue
    }

    var defaultVolume: Int by Delegates.observable(0) { _, _, _ ->
        updateBarPosition()
    }

    private var valueAtTouchStart = 0

    var volumeChangeListener: VolumeListener? = null

    var onBubbleShowCallback: () -> Unit = {}

    private var dragging = false

    private var showControls = false

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.VolumeMeterBarLayout, 0, 0).apply {

            // These values are set before attachListeners runs, so the initial values reach the
            // seek bar without firing any volume callbacks.
            maxValue = getInt(6, -1)
            currentValue = getInt(2, -1)
            defaultVolume = getInt(3, 0)
            enableVolumeControls = getBoolean(5, true)
            showControls = getBoolean(4, false)
            val rotate = getBoolean(9, false)

            if (rotate) {
                // Rotation applies to the whole layout, so it happens once at construction.
                applyRotation()
            }
            recycle()
        }

        attachListeners()
    }

    private fun attachListeners() {

        binding.volumeSeekBar.apply {
            setOnSeekBarChangeListener(this@VolumeMeterBarLayout)
            onSeekBarListener = this@VolumeMeterBarLayout
        }

        binding.volumeHigh.setOnClickListener {
            if (currentValue < maxValue) adjustVolume(true)
            dragging = false
        }

        binding.volumeLow.setOnClickListener {
            if (currentValue > 0) adjustVolume(false)
            dragging = false
        }
    }

    private fun setControls(isSelected: Boolean) {
        // Button highlighting only happens when the showControls attribute is set.
        if (showControls) {
            binding.volumeLow.isSelected = isSelected
            binding.volumeHigh.isSelected = isSelected
        }
    }

    /**
     * Turns the bar vertical and counter-rotates the buttons so their icons stay upright. The
     * direction is mirrored for RTL so the high end stays at the top.
     */
    private fun applyRotation() {
        if (context.isRtl()) {
            binding.volumeLow.rotation = -90f
            binding.volumeHigh.rotation = -90f
            rotation = 90f
        } else {
            binding.volumeLow.rotation = 90f
            binding.volumeHigh.rotation = 90f
            rotation = -90f
        }
    }

    // Places the default volume marker over the matching step of the seek bar
    private fun updateBarPosition() {
        val progressWidth =
            binding.volumeSeekBar.width - (binding.volumeSeekBar.paddingStart + binding.volumeSeekBar.paddingEnd)
        // For example, a 300px bar with 20px padding on each side has a 260px track. With maxValue
        // 10 each step is 26px, so defaultVolume 4 sits at 104px from the track start.
        val divisionWidth = progressWidth / maxValue.toFloat()

        val px: Float = divisionWidth * defaultVolume

        binding.meterView.apply {
            if (context.isRtl()) {
                val maxPosition = binding.volumeSeekBar.right - binding.volumeSeekBar.paddingStart
                // The marker is 2dp wide, and the 1dp offset centres it on the step position.
                val position = (maxPosition - px + 1.dpToPx(context)).toInt()
                right = position
                left = right - 2.dpToPx(context)
            } else {
                val minPosition = binding.volumeSeekBar.left + binding.volumeSeekBar.paddingStart
                val position = (minPosition + px - 1.dpToPx(context)).toInt()
                left = position
                right = left + 2.dpToPx(context)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The seek bar's width and edges are only final after layout, so earlier placements made
        // from the init block are redone here.
        updateBarPosition()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val progressBySmoothness = (seekBar as VolumeControlSeekBar).volumeControlSmoothness
        // Rounds the raw progress to the nearest step
        val roundedVal: Int = (progress + progressBySmoothness / 2) / progressBySmoothness
        // The fromUser check keeps programmatic progress writes, such as the currentValue
        // observer, from echoing back as volume events.
        if (roundedVal != currentValue && fromUser) {
            currentValue = roundedVal
            volumeChangeListener?.onVolumeSet(currentValue, false)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        valueAtTouchStart = currentValue
        setControls(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        setControls(false)
        val progressBySmoothness = (seekBar as VolumeControlSeekBar).volumeControlSmoothness
        val roundedVal: Int = (seekBar.progress + progressBySmoothness / 2) / progressBySmoothness
        // Reports a final committed value only if the drag ended on a different step than it
        // started. currentValue is still synced with the rounded position either way.
        if (valueAtTouchStart != roundedVal) {
            volumeChangeListener?.onVolumeSet(roundedVal, true)
        }
        currentValue = roundedVal
    }

    fun setVolumeBarEnabled(enable: Boolean) {
        if (enable) {
            alpha = 1f
            invalidate()
        } else {
            // When disabled, the control is faded to 38% opacity.
            alpha = .38f
        }
        binding.volumeSeekBar.isEnabled = enable
        binding.volumeLow.isEnabled = enable
        binding.volumeHigh.isEnabled = enable

        // Enabling also highlights the buttons when showControls is set, and disabling clears the
        // highlight.
        setControls(enable)
    }

    override fun onValueCommitted(seekBar: SeekBar) {
        setControls(false)
        // A tap step has ended the interaction, so any stale drag flag is cleared as well.
        dragging = false
    }

    override fun onDraggingChanged(isDragging: Boolean) {
        dragging = isDragging
    }

    override fun onTouchReleased() {
        onBubbleShowCallback()
    }

    override fun onStepDown() {
        // The seek bar has already moved its progress by one step. Decrementing currentValue keeps
        // the two in step, and the observer writes the same value back to the bar.
        if (currentValue > 0) {
            currentValue--
            volumeChangeListener?.onVolumeSet(currentValue, true)
        }
    }

    override fun onStepUp() {
        if (currentValue < maxValue) {
            currentValue++
            volumeChangeListener?.onVolumeSet(currentValue, true)
        }
    }

    private fun adjustVolume(increase: Boolean) {
        val volumeSeekBar = binding.volumeSeekBar
        if (increase) {
            volumeSeekBar.incrementProgress()
        } else {
            volumeSeekBar.decrementProgress()
        }
        // The value is read back from the seek bar, so it reflects the bar's clamping to 0..max.
        currentValue = volumeSeekBar.progressValue
        volumeChangeListener?.onVolumeSet(currentValue, true)
    }
}
