/*
 * Creates a styled text view from a TextItem. styleRes is passed to the constructor and applied
 * again as a text appearance. The view then gets medium horizontal padding, start alignment, an
 * optional colour override and top and bottom spacing margins.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.pa.R

class TextItemView(private val fcgViewItem: LayoutItem.TextItem) : BaseFcgItemView() {

    override val itemLayoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    override fun createView(context: Context): View {
        return fcgViewItem.attributes.run {
            AppCompatTextView(context, null, styleRes).apply {
                // Every text item gets this same id.
                id = R.id.textViewFcg
                setText(textKey)
                context.resources.getDimension(R.dimen.medium_margin).toInt().also {
                    // Only the horizontal padding changes, and the top and bottom padding stay as
                    // they are.
                    setPadding(it, paddingTop, it, paddingBottom)
                }
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                // The colour override runs after the text appearance, so a nonzero textColorRes
                // wins over the appearance's colour.
                setTextAppearance(styleRes)
                if (textColorRes != 0) setTextColor(ContextCompat.getColor(context, textColorRes))
            }
        }.also {
            applyTopMargin(it, fcgViewItem.attributes.spacingTop)
            applyBottomMargin(it, fcgViewItem.attributes.spacingBottom)
        }
    }
}
