/*
 * Declares the typed view fields and bindable view model for a data-bound find-my-HA layout,
 * leaving setViewModel and the binding logic to a subclass. The constructor forwards the binding
 * component, root and observable field count to ViewDataBinding. It also registers the nested
 * loading-indicator binding as contained.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.controls.beacon.BeaconView;
import com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel;

public abstract class FindMyHaViewBinding extends ViewDataBinding {
	@NonNull
	public final BeaconView beaconView;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final AppCompatImageView firstIcon;
	@NonNull
	public final AppCompatImageView secondIcon;
	@NonNull
	public final AppCompatImageView thirdIcon;
	@NonNull
	public final LoadingIndicatorBinding statusBinding;
	@NonNull
	public final AppCompatTextView titleText;
	/**
	 * Holds the value given through setViewModel; getViewModel returns it as is and may return
	 * null.
	 */
	@Bindable
	protected FindMyHaViewModel mViewModel;

	protected FindMyHaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BeaconView beaconView, ConstraintLayout contentLayout, AppCompatImageView firstIcon,
			AppCompatImageView secondIcon, AppCompatImageView thirdIcon, LoadingIndicatorBinding statusBinding,
			ConstraintLayout statusLayout, AppCompatTextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.beaconView = beaconView;
		this.contentLayout = contentLayout;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.statusBinding = statusBinding;
		// setContainedBinding links the included binding to this one, so rebind requests raised by
		// the loading indicator are routed through this binding.
		setContainedBinding(this.statusBinding);
		this.titleText = titleText;
	}

	public abstract void setViewModel(@Nullable FindMyHaViewModel viewModel);

    @Nullable
    public FindMyHaViewModel getViewModel() {
        return mViewModel;
    }
}
