/*
 * Builds an image row from a LayoutItem.ImageItem. The row is an AppCompatImageView, themed by the
 * item's style resource when one is given, with medium horizontal padding and the item's drawable.
 * An optional top margin is added through the base class helper.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.pa.R

class ImageItemView(private val fcgViewItem: LayoutItem.ImageItem) : BaseFcgItemView() {

    private val layoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    override val itemLayoutParams: LinearLayout.LayoutParams
        get() = layoutParams

    override fun createView(context: Context): View {

        val attributes = fcgViewItem.attributes
        // A styleRes of 0 means no theme, so the plain context is used.
        val imageView =
            AppCompatImageView(if (attributes.styleRes != 0) ContextThemeWrapper(context, attributes.styleRes) else context)
        val spacing = context.resources.getDimension(R.dimen.medium_margin).toInt()
        // Only left and right padding change here, so top and bottom keep what the style or the
        // view default set.
        imageView.setPadding(spacing, imageView.paddingTop, spacing, imageView.paddingBottom)
        imageView.setImageResource(attributes.drawableRes)
        // With a spacingTop of 0, the helper returns early, and this class assigns no layout
        // params to the view.
        applyTopMargin(imageView, fcgViewItem.attributes.spacingTop)
        return imageView
    }
}
