/*
 * Abstracts the creation of a view holder that wraps a data binding of type B.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus;

import androidx.databinding.ViewDataBinding;

import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder;

public interface BindingViewHolderFactory<B extends ViewDataBinding, VH extends BindingViewHolder<B>> {
    VH createViewHolder();
}
