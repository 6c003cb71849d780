/*
 * Abstract data binding for the my-data consent screen. It has fields for a caption, two
 * switch-and-description pairs, a title and the included toolbar, plus the bindable view model
 * that a subclass assigns in setViewModel. The constructor registers the toolbar's binding as
 * contained, so rebind requests from it pass through this binding.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.consent.mydata.MyDataViewModel;
import com.dornevia.android.pa.ui.views.HtmlTextView;

public abstract class FragmentMyDataBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView caption;
	@NonNull
	public final SwitchCompat firstSwitch;
	@NonNull
	public final HtmlTextView firstDescription;
	@NonNull
	public final SwitchCompat secondSwitch;
	@NonNull
	public final AppCompatTextView secondTitle;
	@NonNull
	public final ToolbarBinding toolbarView;
	@NonNull
	public final HtmlTextView secondDescription;
	/**
	 * Subclasses assign this field by this exact name, which lacks the m prefix used by the
	 * view-model fields of the other bindings here.
	 */
	@Bindable
	protected MyDataViewModel viewModel;

	protected FragmentMyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatTextView caption, SwitchCompat firstSwitch, HtmlTextView firstDescription,
			SwitchCompat secondSwitch, AppCompatTextView secondTitle, ScrollView contentScrollView,
			ToolbarBinding toolbarView, HtmlTextView secondDescription, AppCompatTextView txtVersion) {
		super(_bindingComponent, _root, _localFieldCount);
		this.caption = caption;
		this.firstSwitch = firstSwitch;
		this.firstDescription = firstDescription;
		this.secondSwitch = secondSwitch;
		this.secondTitle = secondTitle;
		this.toolbarView = toolbarView;
		// Links the toolbar binding to this one so its rebind requests are routed through this
		// binding.
		setContainedBinding(this.toolbarView);
		this.secondDescription = secondDescription;
	}

	public abstract void setViewModel(@Nullable MyDataViewModel viewModel);
}
