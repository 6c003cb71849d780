package com.dornevia.ui.catalog.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Drawable, colour, layout-direction and position helpers of the catalog.
 */
object DrawableUtils {

    /**
     * The view a snackbar-like bar attaches to: the nearest CoordinatorLayout, else the window's
     * content frame, else the outermost FrameLayout found on the way up.
     */
    fun findSuitableParent(view: View): ViewGroup? {
        var current: View? = view
        var fallback: ViewGroup? = null
        while (current != null) {
            if (current is CoordinatorLayout) return current
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) return current
                fallback = current
            }
            current = current.parent as? View
        }
        return fallback
    }

    /** The drawable, or null for the id 0 (no drawable). */
    @JvmOverloads
    fun getDrawable(context: Context, @DrawableRes res: Int, theme: Resources.Theme? = context.theme): Drawable? =
        if (res == 0) null else ResourcesCompat.getDrawable(context.resources, res, theme)

    /** Shows [drawableRes] in [imageView], its theme attributes resolved against [styleRes]. */
    fun setStyle(imageView: ImageView, @DrawableRes drawableRes: Int, @StyleRes styleRes: Int) {
        val themed = ContextThemeWrapper(imageView.context, styleRes)
        imageView.setImageDrawable(AppCompatResources.getDrawable(themed, drawableRes))
    }

    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Width of the help arrow: the shift the help overlay makes for right-to-left layouts. */
    fun getRtlOffset(context: Context): Int =
        context.resources.getDimensionPixelSize(com.dornevia.ui.catalog.Dimens.control_help_dialog_arrow_width)

    fun getLocationOnScreen(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    /** Sets [rect] to the offsets given as start/top/end/bottom, mirrored for right-to-left. */
    fun setOffsets(rect: Rect, context: Context, start: Int, top: Int, end: Int, bottom: Int) {
        if (isRtl(context)) rect.set(end, top, start, bottom) else rect.set(start, top, end, bottom)
    }

    @ColorInt
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @ColorInt
    fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    /** The colour as a CSS hex string, #RRGGBB. */
    fun getColorString(context: Context, @ColorRes res: Int): String =
        String.format("#%06X", 0xFFFFFF and getColor(context, res))

    /** Width of [rect], the visible part of a view. */
    fun visibleWidth(rect: Rect, context: Context): Int = rect.width()
}
