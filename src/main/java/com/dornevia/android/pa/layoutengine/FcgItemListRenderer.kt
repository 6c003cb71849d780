/*
 * Renders a list of layout items into a parent ViewGroup in list order. Each item first builds its
 * item view, which receives the shared action listener, and that item view then creates the
 * Android view added to the parent. A footer built from an EmptyItem is appended last only when no
 * item reported itself interactive and the caller asked for a footer.
 */
package com.dornevia.android.pa.layoutengine

import android.view.ViewGroup
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.LayoutItem

class FcgItemListRenderer : LayoutRenderer {

    /**
     * Builds the footer the same two-step way render builds each item, so the footer gets the same
     * listener.
     */
    private fun addFooter(parent: ViewGroup, listener: (FcgAction) -> Unit) {
        LayoutItem.EmptyItem().createView().apply {
            actionListener = listener
        }.createView(parent.context).let {
            parent.addView(it)
        }
    }

    override fun render(
        items: List<LayoutItem>,
        parent: ViewGroup,
        showFooter: Boolean,
        listener: (FcgAction) -> Unit
    ) {
        var hasInteractiveItems = false
        items.forEach {
            it.createView().apply {
                // The listener is assigned before the Android view is built, so it is already set
                // when createView(context) runs.
                actionListener = listener
            }.also { itemView ->
                if (!hasInteractiveItems) hasInteractiveItems = it.isInteractive
                parent.addView(itemView.createView(parent.context))
            }
        }
        if (!hasInteractiveItems && showFooter) {
            addFooter(parent, listener)
        }
    }
}
