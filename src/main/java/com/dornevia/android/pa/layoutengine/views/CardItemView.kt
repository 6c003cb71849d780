/*
 * Builds one card row from a LayoutItem.CardItem. It inflates the videos-instructions binding,
 * sets the title from the item's text resource, and gives the root full-width, wrap-height params
 * with an optional top margin.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dornevia.android.pa.databinding.FcgVideosInstructionsItemBinding
import com.dornevia.android.pa.layoutengine.models.LayoutItem

class CardItemView(private val fcgCardItem: LayoutItem.CardItem) : BaseFcgItemView() {

    /**
     * This is one params instance per item object, so each createView call changes and reuses the
     * same instance.
     */
    private val layoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    override val itemLayoutParams: LinearLayout.LayoutParams
        get() = layoutParams

    override fun createView(context: Context): View {

        // The binding is inflated without a parent, so the root gets no XML layout params, and the
        // params assigned below supply them.
        val itemBinding = FcgVideosInstructionsItemBinding
            .inflate(LayoutInflater.from(context))

        itemLayoutParams.also {
            // A spacingTop of 0 leaves the top margin at its default of 0.
            if (fcgCardItem.attributes.spacingTop != 0) {
                it.topMargin =
                    context.resources.getDimension(fcgCardItem.attributes.spacingTop).toInt()
            }
        }

        itemBinding.fcgVideosInstructions.apply {
            titleText = context.getString(fcgCardItem.attributes.textKey)
        }
        itemBinding.root.layoutParams = itemLayoutParams

        return itemBinding.root
    }
}
