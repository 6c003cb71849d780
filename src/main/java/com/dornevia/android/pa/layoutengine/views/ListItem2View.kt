/*
 * Inflates the list item component and hands the ListItem2 model to data binding. This code only
 * decides the icon's visibility and sets full-width params, and it attaches no action.
 */
package com.dornevia.android.pa.layoutengine.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.dornevia.android.pa.databinding.ComponentListItemBinding
import com.dornevia.android.pa.layoutengine.models.LayoutItem

class ListItem2View(private val fcgViewListItemView: LayoutItem.ListItem2) : BaseFcgItemView() {

    override val itemLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

    override fun createView(context: Context): View {
        // Inflating without a parent drops the XML root's params, which is why params are assigned
        // explicitly below.
        val layout = ComponentListItemBinding.inflate(LayoutInflater
            .from(context)).also {
            it.setModel(fcgViewListItemView)
        }

        // A leadingIcon of 0 gives GONE, so the icon takes no space. Any nonzero value shows it.
        layout.icon.visibility = if (fcgViewListItemView.attributes.leadingIcon != 0) {
            VISIBLE
        } else {
            GONE
        }

        val view = layout.root
        view.layoutParams = itemLayoutParams
        return view
    }
}
