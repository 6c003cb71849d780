/*
 * Draws the shaded curve that links the three equalizer thumbs. buildPath turns three points into
 * a shape made of two cubic curves, first point to second and second to third, extended flat to
 * both edges and down to the bottom, and then invalidates. draw clips to that shape to paint a
 * translucent fill and strokes the same path as the line. The paints are rebuilt whenever colour
 * changes and on every layout.
 */
package com.dornevia.android.pa.controls.equalizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.dornevia.android.pa.util.dpToPx
import com.dornevia.pa.R
import com.dornevia.ui.catalog.util.DrawableUtils

class EqualizerView : View {

    private lateinit var fillPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var clearPaint: Paint
    private var path: Path? = null
    private var clipLeft: Float = 0f
    private var clipRight: Float = 0f

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initPaints()
    }

    /**
     * Property initializers run before each secondary constructor body, so the initPaints call in
     * the constructors already reads this value.
     */
    var colour: Int = DrawableUtils.getColor(context, R.color.skinnableColorPrimary)
        set(value) {
            field = value
            initPaints()
            invalidate()
        }

    private fun initPaints() {
        fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.color = colour
        fillPaint.alpha = 100

        linePaint = Paint()
        linePaint.color = colour
        linePaint.strokeWidth = resources.getDimension(2131165404)
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true

        clearPaint = Paint()
        clearPaint.color = Color.TRANSPARENT
        clearPaint.isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        path?.let {
            canvas.drawRect(clipLeft, 0f, clipRight, height.toFloat(), clearPaint)
            canvas.save()
            canvas.clipPath(it)
            // Clipped to the path, this rect leaves fill only below the curve and stops dpToPx(8,
            // context) above the bottom edge.
            canvas.drawRect(clipLeft, 0f, clipRight, (height - dpToPx(8, context)).toFloat(), fillPaint)
            canvas.restore()
            // The line is stroked after restore, so it is not clipped and sits over the fill. The
            // path's open bottom gets no line.
            canvas.drawPath(it, linePaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initPaints()
    }

    fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        val path = Path().also { this@EqualizerView.path = it }
        clipLeft = 0f

        // The Width values hold the vertical gaps between neighbouring points and the Height
        // values hold the horizontal gaps.
        val start1Width = Math.abs(y1 - y2).toInt()
        val start1Height = Math.abs(x1 - x2).toInt()
        val finish1Width = Math.abs(y2 - y3).toInt()
        val finish1Height = Math.abs(x2 - x3).toInt()
        val radius1 = Math.sqrt((start1Width * start1Width + start1Height * start1Height).toDouble()).toInt()
        val radius2 = Math.sqrt((finish1Width * finish1Width + finish1Height * finish1Height).toDouble()).toInt()
        val radius1third = radius1 / 3
        val radius2third = radius2 / 3
        // Each curve's handle length is a third of the distance between its two points, capped at
        // their vertical gap, so level points (gap 0) give a straight segment. Example: (0, 300)
        // to (200, 100) gives distance 282, a third of that is 94, and min(94, 200) = 94.
        val actualRadius1 = kotlin.math.min(radius1third, start1Width)
        val actualRadius2 = kotlin.math.min(radius2third, finish1Width)

        // Handles reach horizontally toward the other point and overshoot vertically, away from
        // it, by a fifth of the handle length using integer division. For the example, ctrl1 =
        // (94, 318) and ctrl2 = (106, 82).
        val ctrl1x1 = x1 + actualRadius1
        val ctrl1y1 = if (y1 > y2) {
            y1 + actualRadius1 / 5
        } else {
            y1 - actualRadius1 / 5
        }
        val ctrl2x1 = x2 - actualRadius1
        val ctrl2y1 = if (y1 > y2) {
            y2 - actualRadius1 / 5
        } else {
            y2 + actualRadius1 / 5
        }
        val ctrl1x2 = x2 + actualRadius2
        val ctrl1y2 = if (y2 > y3) {
            y2 + actualRadius2 / 5
        } else {
            y2 - actualRadius2 / 5
        }
        val ctrl2x2 = x3 - actualRadius2
        val ctrl2y2 = if (y2 > y3) {
            y3 - actualRadius2 / 5
        } else {
            y3 + actualRadius2 / 5
        }
        clipRight = width.toFloat()

        // The side edges sit one stroke width outside the view, so their stroke stays off screen.
        // The path starts and ends at the bottom, so clipPath fills the whole area under the
        // curve.
        path.moveTo(clipLeft - linePaint.strokeWidth, height.toFloat())
        path.lineTo(clipLeft - linePaint.strokeWidth, y1)
        path.lineTo(x1, y1)
        path.cubicTo(ctrl1x1, ctrl1y1, ctrl2x1, ctrl2y1, x2, y2)
        path.cubicTo(ctrl1x2, ctrl1y2, ctrl2x2, ctrl2y2, x3, y3)
        path.lineTo(clipRight + linePaint.strokeWidth, y3)
        path.lineTo(clipRight + linePaint.strokeWidth, height.toFloat())

        invalidate()
    }
}
