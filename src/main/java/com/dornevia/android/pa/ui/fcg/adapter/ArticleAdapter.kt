/*
 * Binds FcgCardData items into MyGuideItemBinding card views for a list built on BaseListAdapter's
 * items. The list calls onCreateViewHolder to inflate a row, then onBindViewHolder passes the item
 * at that position to bindArticle, which copies its title, caption and illustration resources onto
 * cardView.
 */
package com.dornevia.android.pa.ui.fcg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.android.pa.databinding.MyGuideItemBinding
import com.dornevia.android.pa.ui.base.BaseListAdapter
import com.dornevia.android.pa.ui.fcg.model.FcgCardData
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class ArticleAdapter : BaseListAdapter<BindingViewHolder<MyGuideItemBinding>, FcgCardData>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MyGuideItemBinding>, position: Int) {
        bindArticle(holder.binding, items[position])
        // Applies the pending data-binding changes at once, so the row shows the new values before
        // it is laid out.
        holder.binding.executePendingBindings()
    }

    fun bindArticle(binding: MyGuideItemBinding, data: FcgCardData) {
        binding.cardView.apply {
            titleText = context.getString(data.titleRes)
            captionText = context.getString(data.captionRes)
            trailingImageIntResource = data.illustrationRes
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MyGuideItemBinding> {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = MyGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding = binding)
    }
}
