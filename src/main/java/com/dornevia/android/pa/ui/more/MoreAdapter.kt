/*
 * Binds each MoreScreenItem to a card in MoreItemBinding. The card takes its title and leading
 * icon from the item's resource ids, and rows are read by position from the base adapter's items
 * list.
 */
package com.dornevia.android.pa.ui.more

import android.view.ViewGroup
import androidx.annotation.Keep
import com.dornevia.android.pa.databinding.MoreItemBinding
import com.dornevia.android.pa.router.home.MoreItemType
import com.dornevia.android.pa.router.home.MoreScreenItem
import com.dornevia.android.pa.ui.base.BaseListAdapter
import com.dornevia.android.pa.util.getLayoutInflater
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

@Keep
class MoreAdapter : BaseListAdapter<BindingViewHolder<MoreItemBinding>, MoreScreenItem>() {

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MoreItemBinding>, position: Int) {
        holder.binding.cardView.apply {
            val model = items[position]
            titleTextResId = model.title
            leadingIconIntResource = model.icon
            // Only the CONSENT type shows the trailing icon. The view model picks that type over
            // MY_DATA only while a consent confirmation is pending, so the icon marks that state.
            isTrailingIconVisible = model.moreItemType == MoreItemType.CONSENT
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<MoreItemBinding> {
        return BindingViewHolder(
            MoreItemBinding.inflate(
                getLayoutInflater(parent),
                parent,
                false
            )
        )
    }
}
