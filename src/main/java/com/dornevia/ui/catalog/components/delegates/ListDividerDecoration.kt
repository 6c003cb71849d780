/*
 * Draws the theme's list divider between RecyclerView items, as a line under each item in vertical
 * lists or at each item's right edge in horizontal ones. The drawable is read once from
 * android.R.attr.listDivider at construction. getItemOffsets reserves space for it and onDraw
 * paints into that space, so both depend on the same orientation and intrinsic size.
 */
package com.dornevia.ui.catalog.components.delegates

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.ui.catalog.utils.DrawableUtils
import kotlin.math.roundToInt

class ListDividerDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    var divider: Drawable? = null
    private var orientation = 0
    private val bounds = Rect()

    init {
        // If the theme defines no list divider, divider is null, and then no offsets are reserved
        // and nothing is drawn.
        val array = context.obtainStyledAttributes(ATTRS)
        divider = array.getDrawable(0)
        array.recycle()
        // Any value other than HORIZONTAL or VERTICAL makes construction throw
        // IllegalArgumentException.
        setOrientation(orientation)
    }

    private fun setOrientation(orientation: Int) {
        require(orientation == RecyclerView.HORIZONTAL || orientation == RecyclerView.VERTICAL) {
            "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
        }
        this.orientation = orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            // Vertical lists reserve the divider height below every item, the last one included.
            outRect[0, 0, 0] = divider!!.intrinsicHeight
        } else {
            // In horizontal lists the last adapter item gets no trailing space; every other item
            // gets the divider width on its right, passed through DrawableUtils.setOffsets.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                DrawableUtils.setOffsets(outRect, parent.context, 0, 0, 0, 0)
            } else {
                DrawableUtils.setOffsets(outRect, parent.context, 0, 0, divider!!.intrinsicWidth, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // The save and restore pair keeps the padding clip from affecting later drawing on this
        // canvas.
        canvas.save()
        var left: Int
        var right: Int
        // With clipToPadding the divider spans only the padded width and the canvas is clipped to
        // the padding box; otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            divider?.run {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The divider fills the bottom of the decorated bounds and follows translationY,
                // so it moves with animating items; for example bottom 200, translationY 10.4 and
                // height 2 give top 208 and bottom 210.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        var top: Int
        var bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            divider?.run {
                // The layout manager's decorated bounds include margins and the reserved offset,
                // so the divider lands in the right-edge space from getItemOffsets.
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + child.translationX.roundToInt()
                val left = right - intrinsicWidth
                setBounds(left, top, right, bottom)
                draw(canvas)
            }
        }
        canvas.restore()
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
