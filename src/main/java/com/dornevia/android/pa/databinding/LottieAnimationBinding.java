package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornevia.ui.catalog.components.TintableLottieAnimationView;

/**
 * Binding base of the selected-profile animation layouts (include_ip_sound_a/b_selected_view): a single
 * tintable animation view and no variables.
 */
public abstract class LottieAnimationBinding extends ViewDataBinding {
	@NonNull
	public final TintableLottieAnimationView animationView;

	protected LottieAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TintableLottieAnimationView animationView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.animationView = animationView;
	}
}
