/*
 * Stacks the children of an ItemList vertically, building each through its own item view and
 * attaching its action with postAction. The container's params get a medium_margin top margin, and
 * then applyTopMargin is called with big_margin.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.pa.R

class ItemListView(val fcgViewList: LayoutItem.ItemList) : BaseFcgItemView() {
    override val itemLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

    override fun createView(context: Context): View {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = itemLayoutParams
        }
        // Changing the params after assigning them still takes effect, because the layout holds
        // this same instance.
        itemLayoutParams.topMargin =
            context.resources.getDimension(R.dimen.medium_margin).toInt()

        fcgViewList.items.forEach {
            it.createView().createView(context).apply {
                postAction(this, it.action)
                layout.addView(this)
            }
        }
        applyTopMargin(layout, R.dimen.big_margin)
        return layout
    }
}
