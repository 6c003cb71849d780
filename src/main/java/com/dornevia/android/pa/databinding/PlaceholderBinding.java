package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of include_ip_spinner_view: the root is the only view and there are no variables.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {
	protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
