/*
 * Abstract data binding for a layout with a single tintable Lottie animation view, exposed as
 * animationView. The constructor only forwards the binding component, root and local field count
 * to ViewDataBinding.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornevia.ui.catalog.components.TintableLottieAnimationView;

public abstract class TintableLottieBinding extends ViewDataBinding {
	@NonNull
	public final TintableLottieAnimationView animationView;

	protected TintableLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TintableLottieAnimationView animationView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.animationView = animationView;
	}
}
