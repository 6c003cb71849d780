/*
 * Stacks the cards of a CardList vertically in a LinearLayout, building each card through its own
 * item view and attaching its action with postAction. Clipping of children and padding is turned
 * off, so child drawing outside their bounds stays visible. The container gets medium_margin on
 * both sides and shadow_padding at the bottom.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.pa.R

class CardListItemView(val cardsList: LayoutItem.CardList) : BaseFcgItemView() {
    override val itemLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

    override fun createView(context: Context): View {
        val layout = LinearLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            orientation = LinearLayout.VERTICAL
            layoutParams = itemLayoutParams
        }
        val mediumMargin = context.resources.getDimension(R.dimen.medium_margin).toInt()
        val shadowPadding = context.resources.getDimension(R.dimen.shadow_padding).toInt()
        // Keeps the current top padding and changes only the left, right and bottom padding.
        layout.setPadding(mediumMargin, layout.paddingTop, mediumMargin, shadowPadding)

        cardsList.cards.forEach {
            // Each card model yields an item view, which then yields the Android view that is
            // appended in order.
            it.createView().createView(context).apply {
                postAction(this, it.action)
                layout.addView(this)
            }
        }
        return layout
    }
}
