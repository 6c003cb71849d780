/*
 * Links three EqualizerSeekBar bands from the inflated layout to an EqualizerView that draws a
 * curve through their thumbs. Each seek bar calls the shared thumbListener after drawing its
 * thumb. That listener reads all three thumb positions and passes them to buildPath, so the curve
 * follows every move and animation frame. Values go in through setValues and come out through the
 * three value properties, and one change listener set here is shared by all bands.
 */
package com.dornevia.android.pa.controls.equalizer

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.dornevia.android.pa.databinding.ComponentEqualizerBinding
import com.dornevia.android.pa.util.layoutInflater

class EqualizerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ComponentEqualizerBinding.inflate(layoutInflater, this, true)

    private val thumbListener = object : EqualizerSeekBar.ThumbListener {
        override fun onThumbMoved() {
            refreshThumbPositions()
        }
    }

    /**
     * binding and thumbListener are declared above this block, so they are already initialized
     * when it runs. setWillNotDraw(false) clears the flag that makes a ViewGroup skip its own
     * drawing.
     */
    init {
        setWillNotDraw(false)
        setupThumbListeners()
    }

    val bassValue: Int
        get() = binding.bandSeekBarLeft.bubbleValue

    val middleValue: Int
        get() = binding.bandSeekBarCenter.bubbleValue

    val trebleValue: Int
        get() = binding.bandSeekBarRight.bubbleValue

    private fun setupThumbListeners() {
        binding.bandSeekBarLeft.thumbListener = thumbListener
        binding.bandSeekBarCenter.thumbListener = thumbListener
        binding.bandSeekBarRight.thumbListener = thumbListener
        // Puts each band at bubble value 0, the midpoint (progress 120 of 240), before any user
        // input.
        setValues(intArrayOf(0, 0, 0), false)
    }

    private fun refreshThumbPositions() {
        updatePath(
            binding.bandSeekBarLeft.thumbPosition,
            binding.bandSeekBarCenter.thumbPosition,
            binding.bandSeekBarRight.thumbPosition
        )
    }

    private fun updatePath(left: ThumbPosition, center: ThumbPosition, right: ThumbPosition) {
        binding.equalizerView.buildPath(
            left.x.toFloat(), left.y.toFloat(),
            center.x.toFloat(), center.y.toFloat(),
            right.x.toFloat(), right.y.toFloat()
        )
    }

    /**
     * values needs at least three entries, in left, center, right order, and a shorter array
     * throws. The positions refreshed here are the ones from each seek bar's last draw.
     */
    fun setValues(values: IntArray, animate: Boolean) {
        binding.bandSeekBarLeft.setBubbleValue(values[0], animate)
        binding.bandSeekBarCenter.setBubbleValue(values[1], animate)
        binding.bandSeekBarRight.setBubbleValue(values[2], animate)
        refreshThumbPositions()
    }

    /**
     * The same listener goes to all three bands, so callers tell them apart by the SeekBar
     * argument.
     */
    var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null
        set(value) {
            field = value
            binding.bandSeekBarLeft.setOnSeekBarChangeListener(value)
            binding.bandSeekBarCenter.setOnSeekBarChangeListener(value)
            binding.bandSeekBarRight.setOnSeekBarChangeListener(value)
        }

    class ThumbPosition(val x: Int, val y: Int)
}
