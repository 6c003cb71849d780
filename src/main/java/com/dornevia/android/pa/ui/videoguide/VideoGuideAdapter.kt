/*
 * Shows a fixed list of video guides as RecyclerView rows, each row a card titled with the guide's
 * description string.
 */
package com.dornevia.android.pa.ui.videoguide

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.guides.VideoGuide
import com.dornevia.android.pa.databinding.ItemVideoGuideBinding
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.ui.catalog.components.CardView
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

@Keep
class VideoGuideAdapter(
    val context: Context,
    private val videoGuideList: List<VideoGuide>
) : RecyclerView.Adapter<BindingViewHolder<ItemVideoGuideBinding>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemVideoGuideBinding> {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout params resolve.
        val binding = ItemVideoGuideBinding.inflate(parent.layoutInflater, parent,
            false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemVideoGuideBinding>, position: Int) {
        val card: CardView = holder.binding.card
        // description holds a string resource id, resolved here through the adapter's context.
        card.titleText = context.getString(
            getItem(position).description)
    }

    override fun getItemCount(): Int = videoGuideList.size

    private fun getItem(position: Int) = videoGuideList[position]
}
