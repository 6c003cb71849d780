/*
 * Abstract data binding for a guide list item made of one card view, inflated from
 * R.layout.my_guide_item. Unlike the fragment bindings here, its inflate methods take a parent and
 * an attach flag, so a caller can pass the containing view group.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.CardView;

public abstract class MyGuideItemBinding extends ViewDataBinding {
	@NonNull
	public final CardView cardView;

	protected MyGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
	}

	@NonNull
	public static MyGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Uses the default binding component from DataBindingUtil, which may be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static MyGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// root and attachToRoot are passed on to the inflater; the cast holds only if the class
		// registered for this layout extends this one.
		return (MyGuideItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_guide_item, root,
				attachToRoot, component);
	}
}
