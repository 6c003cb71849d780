/*
 * Draws a vertical seek bar for one equalizer band, where progress 0..240 maps to a value from -6
 * to 6 in steps of 20 and high progress sits at the top. onSizeChanged sets the track geometry.
 * onDraw places the thumb from progress, paints the fill above it and the track below it, records
 * the thumb coordinates and notifies thumbListener. onTouchEvent turns vertical drags into
 * progress. Change callbacks go only to the listener stored by the overridden
 * setOnSeekBarChangeListener, and setBubbleValue can move the value with an animation.
 */
package com.dornevia.android.pa.controls.equalizer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar
import com.dornevia.android.pa.StyleableIds
import com.dornevia.pa.R

class EqualizerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null

    private var centerX = 0f
    private var trackLength = 0f
    private var thumbX = 0f
    private var thumbY = 0f
    private var paint = Paint()
    private var animator: ValueAnimator? = null
    private val barPadding = resources.getDimension(R.dimen.equalizer_bar_padding)

    private val interpolator = AccelerateDecelerateInterpolator()

    @ColorInt
    private val fillColor: Int

    @ColorInt
    private val trackColor: Int

    @ColorInt
    private val thumbColor: Int

    private val cornerRadius: Int
    private val thumbRadius: Float
    private val barWidth: Int
    private var fraction: Float

    init {
        isSoundEffectsEnabled = false
        max = 240
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stateDescription = EqualizerSeekBar::class.simpleName
        }
        val defaultTint = context.getColor(R.color.skinnableColorPrimary)
        // Attributes are read by index 0 to 5 from StyleableIds.EqualizerSeekBar, each with the
        // default passed beside it, and the typed array is recycled once all six are read.
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.EqualizerSeekBar, defStyleAttr, 0)
        fillColor = attributes.getColor(0, context.getColor(R.color.bg_3))
        cornerRadius = attributes.getDimension(1, 0f).toInt()
        thumbRadius = attributes.getDimension(4, 10f)
        trackColor = attributes.getColor(2, defaultTint)
        barWidth = attributes.getDimension(5, 10f).toInt()
        thumbColor = attributes.getColor(3, defaultTint)
        attributes.recycle()

        fraction = progress.toFloat() / max
        paint.isDither = true
        paint.isAntiAlias = true
    }

    /**
     * Integer division drops the remainder, so progress 0 gives -6, 130 gives 0 and 240 gives 6.
     */
    val bubbleValue: Int
        get() = progress / 20 - 6

    /**
     * Adds the last drawn thumb coordinates to this view's hit rect, which is in the parent's
     * coordinates, so the result lines up with siblings in the same parent. Before the first draw,
     * thumbX and thumbY are 0.
     */
    val thumbPosition: EqualizerComponent.ThumbPosition
        get() {
            val rect = Rect()
            getHitRect(rect)
            val x = rect.left + thumbX.toInt()
            val y = rect.top + thumbY.toInt()
            return EqualizerComponent.ThumbPosition(x, y)
        }

    internal var thumbListener: ThumbListener? = null
    interface ThumbListener {
        fun onThumbMoved()
    }

    private fun drawFill(canvas: Canvas, endPointY: Float) {
        // The fill covers the track from its top end down to the thumb. At progress == max the
        // thumb sits at the top, so nothing is drawn.
        if (progress < max) {
            paint.color = fillColor
            val rect = RectF(
                centerX - barWidth / 2,
                thumbOffset + barPadding,
                centerX + barWidth / 2,
                endPointY
            )
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }
    }

    private fun drawTrack(canvas: Canvas, startPointY: Float) {
        paint.color = trackColor
        val rect = RectF(
            centerX - barWidth / 2,
            startPointY,
            centerX + barWidth / 2,
            height - thumbOffset - barPadding
        )
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    private fun drawThumb(canvas: Canvas, yPos: Float) {
        paint.color = thumbColor
        paint.clearShadowLayer()
        thumbX = centerX
        thumbY = yPos

        canvas.drawCircle(thumbX, yPos, thumbRadius, paint)
        // This runs on every draw, so the component rebuilds its curve each time this bar redraws,
        // including each animation frame.
        thumbListener?.onThumbMoved()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Example: height 500, thumbOffset 20 and barPadding 10 give trackLength 440. Progress 120
        // then gives 440 * 0.5 + 30 = 250, and progress 240 gives the top end, 30.
        val yPos = trackLength * (1 - progress.toFloat() / max) + thumbOffset + barPadding

        drawFill(canvas, yPos)
        drawTrack(canvas, yPos)
        drawThumb(canvas, yPos)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        centerX = (newWidth / 2.0f)
        trackLength = newHeight - thumbOffset * 2 - barPadding * 2
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // This is the inverse of the onDraw mapping: with the sizes above, a touch at y =
                // 250 gives fraction 0.5 and progress 120.
                fraction = 1 - ((event.y.toInt() - thumbOffset - barPadding) / trackLength)
                if (fraction > 1f) {
                    fraction = 1f
                }
                progress = (max * fraction).toInt()
                seekBarListener?.onProgressChanged(this, progress, true)
            }
            MotionEvent.ACTION_UP -> {
                seekBarListener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> {
                seekBarListener?.onStopTrackingTouch(this)
            }
        }

        // Returns true only when the touch lies in a square around the last drawn thumb, widened
        // by permittedCornerOffset on each side. The framework stops delivering a gesture to a
        // view that returns false for its ACTION_DOWN.
        return (event.x >= thumbX - thumbRadius - permittedCornerOffset &&
                event.x <= thumbX + thumbRadius + permittedCornerOffset &&
                event.y <= thumbY + thumbRadius + permittedCornerOffset &&
                event.y >= thumbY - thumbRadius - permittedCornerOffset)
    }

    /**
     * The listener is kept in this class instead of being passed to the superclass. Only
     * onTouchEvent calls it, with onProgressChanged and onStopTrackingTouch.
     */
    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        seekBarListener = listener
    }

    @Suppress("ComplexMethod", "NestedBlockDepth")
    fun setBubbleValue(bubbleValue: Int, animated: Boolean) {
        if (!animated) {
            // Maps -6..6 back to progress 0..240; for example, value 3 gives 20 * 9 = 180.
            progress = 20 * (bubbleValue + 6)
        } else {
            animator?.cancel()

            val animator = ValueAnimator
                .ofInt(progress, 20 * (bubbleValue + 6))
                .also { this.animator = it }

            // Integer division sets the duration to 150 ms per two whole steps. From progress 120
            // (value 0) to value 4 the difference is 4, and 4 / 2 * 150 = 300 ms, while a one-step
            // change gives 0 ms.
            animator.duration = (Math.abs(progress / 20 - (bubbleValue + 6)) / 2 * 150).toLong()
            animator.interpolator = interpolator
            animator.addUpdateListener {
                // Update with the updated animated value.
                progress = it.animatedValue as Int
            }
            animator.start()
        }
    }

    companion object {
        // Extra distance around the thumb within which a touch is still reported as handled
        private const val permittedCornerOffset = 100f
    }
}
