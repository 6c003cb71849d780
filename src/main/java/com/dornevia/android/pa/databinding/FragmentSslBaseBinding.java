/*
 * Abstract data binding for the SSL base fragment layout, whose only exposed view is a
 * ViewSwitcher. Its inflate methods build a concrete instance from R.layout.fragment_ssl_base with
 * no parent. They use either the default binding component or one passed in.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public abstract class FragmentSslBaseBinding extends ViewDataBinding {
	@NonNull
	public final ViewSwitcher viewSwitcher;

	protected FragmentSslBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ViewSwitcher viewSwitcher) {
		super(_bindingComponent, _root, _localFieldCount);
		this.viewSwitcher = viewSwitcher;
	}

	@NonNull
	public static FragmentSslBaseBinding inflate(@NonNull LayoutInflater inflater) {
		// Falls back to the default component from DataBindingUtil, which may be null.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentSslBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// inflateInternal returns the binding class registered for this layout; the cast succeeds
		// only if it extends this class.
		return (FragmentSslBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ssl_base, null,
				false, component);
	}
}
