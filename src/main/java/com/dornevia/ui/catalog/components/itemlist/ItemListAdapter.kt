/*
 * Renders bottom sheet items into rows that all share one inflated layout, and marks header rows
 * with their own view type. On each bind, header rows are made non-focusable and disabled, and
 * then the title, caption and image are filled. For each field a raw value is checked before a
 * resource id. For the text, non-empty text is chosen over a non-zero resource id. For colours, a
 * non-zero raw colour is chosen over a non-zero colour resource. Row ids come from each item's
 * actionId, so RecyclerView can track rows by id rather than by position.
 */
package com.dornevia.ui.catalog.components.itemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.ui.catalog.bindings.ComponentBottomSheetItemBinding
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

/**
 * Shows a list of [items] (using [ComponentBottomSheetItemBinding]) with the following information:
 *   - Image
 *   - Title
 *   - Caption
 * Title and caption can be set either as text or as a reference to a String resource;
 * the image is set from a resource reference.
 */
internal class ItemListAdapter(
    val items: List<BottomSheetItem>
) : RecyclerView.Adapter<BindingViewHolder<ComponentBottomSheetItemBinding>>() {

    init {
        // Stable ids require each actionId to be unique within the list, because RecyclerView
        // matches rows by getItemId.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    /**
     * The actionId is widened to Long to serve as the row's stable id.
     */
    override fun getItemId(position: Int): Long = items[position].actionId.toLong()

    override fun getItemViewType(position: Int): Int {
        // This view type is read back in disableItemInteraction.
        return if (items[position].isHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ComponentBottomSheetItemBinding>, position: Int) {
        // Header rows are switched off before their content is filled, so a header never takes
        // focus or clicks.
        disableItemInteraction(holder)
        with(holder.binding.listItem.binding) {
            val item = items[position]
            title.run {
                when {
                    // Non-empty body text takes precedence; when both the text and the resource id
                    // are empty or 0, neither is set on the title.
                    !item.body.isEmpty() -> text = item.body
                    item.bodyResId != 0 -> setText(item.bodyResId)
                }
                applyTitleColor(this, item)
            }

            caption.run {
                when {
                    // The caption is shown for non-empty text or a non-zero resource id, and
                    // removed from the layout otherwise.
                    !item.caption.isEmpty() -> {
                        text = item.caption
                        visibility = View.VISIBLE
                    }
                    item.captionResId != 0 -> {
                        setText(item.captionResId)
                        visibility = View.VISIBLE
                    }
                    else -> visibility = View.GONE
                }
                applyCaptionColor(this, item)
            }

            when {
                // An icon of 0 hides the image. For the tint, a raw color value wins over
                // colorResId, which is resolved against the item view's context.
                item.icon != 0 -> with(image) {
                    setImageResource(item.icon)
                    visibility = View.VISIBLE
                    when {
                        item.color != 0 -> setColorFilter(item.color)
                        item.colorResId != 0 -> setColorFilter(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                item.colorResId
                            )
                        )
                        else -> clearColorFilter()
                    }
                }
                else -> image.visibility = View.GONE
            }
        }
    }

    private fun disableItemInteraction(holder: BindingViewHolder<ComponentBottomSheetItemBinding>) =
        with(holder) {
            // Only header rows are changed here; regular rows keep whatever focus and enabled
            // state their view already has.
            if (itemViewType == VIEW_TYPE_HEADER) {
                itemView.isFocusable = false
                itemView.isFocusableInTouchMode = false
                itemView.isEnabled = false
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ComponentBottomSheetItemBinding> {
        // The same layout is inflated for both view types; headers differ only in the interaction
        // settings applied on bind.
        return ComponentBottomSheetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            BindingViewHolder(
                it
            )
        }
    }

    private fun applyTitleColor(v: AppCompatTextView, item: BottomSheetItem) {
        when {
            // A non-zero raw colour is used as is; otherwise the resource id is resolved against
            // the view's context. With both at 0, the colour is left unchanged.
            item.textColor != 0 -> v.setTextColor(item.textColor)
            item.textColorResId != 0 -> v.setTextColor(ContextCompat.getColor(v.context, item.textColorResId))
        }
    }

    private fun applyCaptionColor(v: AppCompatTextView, item: BottomSheetItem) {
        when {
            item.captionColor != 0 -> v.setTextColor(item.captionColor)
            // Caption colours follow the same order as the title: raw colour first, then resource
            // id.
            item.captionColorResId != 0 -> v.setTextColor(ContextCompat.getColor(v.context, item.captionColorResId))
        }
    }

    companion object {
        // View types for header rows and regular rows
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
