/*
 * Abstract list-adapter base that fixes the view holder to a BindingViewHolder of binding B,
 * holding items of type T.
 */
package com.dornevia.android.pa.ui.base;

import androidx.viewbinding.ViewBinding;

import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder;

public abstract class BaseViewBindingFragment<B extends ViewBinding, T> extends BaseListAdapter<BindingViewHolder<B>, T> {

}
