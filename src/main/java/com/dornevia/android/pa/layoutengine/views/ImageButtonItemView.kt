/*
 * Builds an outlined icon button from an ImageButtonItem. The binding is inflated under the item's
 * style and bound to the model through setViewModel, and then the text, an optional text colour
 * and the icon are set in code. The action goes to the inner button, while the root takes the
 * item's width, medium horizontal margins and top spacing.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.dornevia.android.pa.databinding.ButtonIconOutlinedBinding
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.pa.R

class ImageButtonItemView(private val fcgViewItem: LayoutItem.ImageButtonItem) :
    BaseFcgItemView() {

    override val itemLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

    override fun createView(context: Context): View {
        val binding = ButtonIconOutlinedBinding.inflate(
            LayoutInflater.from(
                ContextThemeWrapper(
                    context,
                    fcgViewItem.attributes.styleRes
                )
            )
        ).apply {
            // Binding expressions see the model. The values set in code below are applied after
            // this.
            setViewModel(fcgViewItem)
        }
        val layout = binding.root

        val button = binding.button
        fcgViewItem.attributes.run {
            button.setText(textKey)
            if (textColorRes != 0) button.setTextColor(ContextCompat.getColor(context, textColorRes))
            // Unlike ButtonItemView, there is no zero check here: leadingIcon is always resolved
            // as a drawable and set as the button's icon.
            button.icon = ContextCompat.getDrawable(context, fcgViewItem.attributes.leadingIcon)
        }

        // The action is attached to the inner button, not the root layout.
        postAction(button, fcgViewItem.action)

        // The same margin pattern as ButtonItemView: medium_margin in pixels on both sides, with
        // the item's width.
        with(context.resources.getDimension(R.dimen.medium_margin).toInt()) {
            itemLayoutParams.run {
                width = fcgViewItem.attributes.layoutWidth
                marginEnd = this@with
                marginStart = this@with
            }
            layout.layoutParams = itemLayoutParams
        }

        applyTopMargin(layout, fcgViewItem.attributes.spacingTop)

        return layout
    }
}
