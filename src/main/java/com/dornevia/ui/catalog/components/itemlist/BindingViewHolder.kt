/*
 * Holds a view binding and uses its root as the row's item view.
 */
package com.dornevia.ui.catalog.components.itemlist

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<B : ViewBinding>(val binding: B) :
    RecyclerView.ViewHolder(binding.root)
