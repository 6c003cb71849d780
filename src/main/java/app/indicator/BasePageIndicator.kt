package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dornevia.ui.catalog.Colors

/**
 * A row of page dots; the selected dot stretches towards the next one as the pages scroll (a
 * "worm"). Subclasses feed it scroll positions through [onPageScrolled].
 */
open class BasePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, Colors.fg_3) }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, Colors.fg_1) }
    private val worm = RectF()

    var count: Int = 0
        private set
    var selection: Int = 0
        private set
    private var offset: Float = 0f
    private var animationType = AnimationType.WORM

    fun setAnimationType(type: AnimationType) {
        animationType = type
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count
        selection = selection.coerceIn(0, maxOf(0, count - 1))
        invalidate()
    }

    /** [position] is the page on the left, [positionOffset] how far (0..1) the next one has come in. */
    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (count == 0) return
        selection = position.coerceIn(0, count - 1)
        offset = if (selection == count - 1) 0f else positionOffset.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val radius = height / 2f
        val step = radius * 3
        val start = (width - step * (count - 1)) / 2f
        for (i in 0 until count) canvas.drawCircle(start + step * i, radius, radius, dotPaint)
        // The worm's head runs ahead in the first half of the scroll, its tail follows in the second.
        val head = start + step * (selection + minOf(1f, offset * 2))
        val tail = start + step * (selection + maxOf(0f, offset * 2 - 1))
        worm.set(tail - radius, 0f, head + radius, height.toFloat())
        canvas.drawRoundRect(worm, radius, radius, selectedPaint)
    }
}

/** How the selection moves between dots; this indicator draws the worm. */
enum class AnimationType { WORM }
