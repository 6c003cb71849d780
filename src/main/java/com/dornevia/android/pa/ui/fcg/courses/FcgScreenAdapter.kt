/*
 * Displays a sequence of FcgScreen pages, one per list item, and renders each page's screenItems
 * into its container through layoutRenderer. Two optional callbacks let the owner react: one
 * receives the position of the page whose next button was tapped, and the other receives any
 * FcgAction raised by the rendered content. The next button is shown on every page except the
 * last.
 */
package com.dornevia.android.pa.ui.fcg.courses

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dornevia.android.pa.databinding.ArticleItemBinding
import com.dornevia.android.pa.layoutengine.FcgItemListRenderer
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.ui.base.BaseListAdapter
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

/**
 * Shows one FcgScreen per page. layoutRenderer must be assigned before the first bind, or
 * the lateinit access throws.
 */
class FcgScreenAdapter : BaseListAdapter<BindingViewHolder<ArticleItemBinding>, FcgScreen>() {
    lateinit var layoutRenderer: FcgItemListRenderer

    /**
     * Stays null until setOnPagePositionSelected is called, so taps before then do nothing.
     */
    private var pagePositionListener: ((position: Int) -> Unit)? = null
    private var screenActionListener: ((action: FcgAction) -> Unit)? = null

    private fun onItemButtonClick(
        position: Int,
        @Suppress("UNUSED_PARAMETER") view: View
    ) = pagePositionListener?.invoke(position)

    fun setOnPagePositionSelected(pagePositionSelected: (position: Int) -> Unit) {
        pagePositionListener = pagePositionSelected
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ArticleItemBinding>, position: Int) {
        // The action lambda reads screenActionListener when an action fires, not at bind time, so
        // a listener set after binding still receives actions.
        layoutRenderer.render(
            items[position].screenItems,
            holder.binding.articleContainer,
            false
        ) { action ->
            screenActionListener?.invoke(action)
        }
        // Reports the position from this bind, which is the page being shown, not the page to move
        // to.
        holder.binding.nextButton.setOnClickListener { view ->
            onItemButtonClick(position, view)
        }
        // The last page has no "next" button
        holder.binding.nextButton.isVisible = itemCount-1 != position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ArticleItemBinding> =
        BindingViewHolder(
            ArticleItemBinding.inflate(
                parent.layoutInflater, parent, false
            )
        )

    fun setOnScreenAction(action: (action: FcgAction) -> Unit) {
        screenActionListener = action
    }
}
