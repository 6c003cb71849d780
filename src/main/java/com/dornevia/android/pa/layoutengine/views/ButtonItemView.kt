/*
 * Builds a MaterialButton item from a ButtonItem model. The binding is inflated through a
 * ContextThemeWrapper carrying the item's style, so themed attributes resolve from that style.
 * Text, an optional text colour, and an optional leading icon with optional tint are then set, and
 * the action is attached with postAction. The root takes the item's width, medium_margin on both
 * sides and the item's top spacing.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.dornevia.android.pa.databinding.FcgButtonIconNormalBinding
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.pa.R

class ButtonItemView(private val fcgViewItem: LayoutItem.ButtonItem) : BaseFcgItemView() {

    /**
     * Each view instance owns one params object, and createView mutates it in place.
     */
    override val itemLayoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    override fun createView(context: Context): View {
        val layout =
            FcgButtonIconNormalBinding.inflate(
                LayoutInflater.from(
                    ContextThemeWrapper(
                        context,
                        fcgViewItem.attributes.styleRes
                    )
                )
            )

        with(layout.button) {
            fcgViewItem.attributes.run {
                setText(textKey)
                // A value of 0 means no override, so the style's colour stays.
                if (textColorRes != 0) setTextColor(ContextCompat.getColor(context, textColorRes))
                // The icon is placed in the start compound slot, with the other three slots
                // cleared. Tint is applied only when an icon is present.
                if (fcgViewItem.attributes.leadingIcon != 0) {
                    setCompoundDrawablesWithIntrinsicBounds(leadingIcon, 0, 0, 0)
                    if (iconTint != 0) compoundDrawableTintList =
                        ContextCompat.getColorStateList(context, iconTint)
                }
            }
            postAction(this, fcgViewItem.action)
            iconGravity = MaterialButton.ICON_GRAVITY_START
        }
        val view = layout.root
        // Inside run, `this` is the params, so the pixel margin is reached as this@with.
        // getDimension returns float pixels and toInt truncates them, so 16.5 becomes 16.
        with(context.resources.getDimension(R.dimen.medium_margin).toInt()) {
            itemLayoutParams.run {
                width = fcgViewItem.attributes.layoutWidth
                marginEnd = this@with
                marginStart = this@with
            }
            view.layoutParams = itemLayoutParams
        }
        applyTopMargin(view, fcgViewItem.attributes.spacingTop)
        return view
    }
}
