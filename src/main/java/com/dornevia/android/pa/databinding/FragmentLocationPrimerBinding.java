/*
 * Abstract data-binding base for the location primer screen. It exposes two buttons, three text
 * views and an included toolbar binding, and holds a bindable LocationViewModel that getViewModel
 * returns while the setter is left abstract. Two overloads inflate the fragment_location_primer
 * layout detached from any parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.locationprimer.LocationViewModel;
import com.dornevia.pa.R;

public abstract class FragmentLocationPrimerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ToolbarBinding includedBinding;

  /**
   * Protected so the concrete binding can assign it; it is null until something does.
   */
  @Bindable
  protected LocationViewModel locationViewModel;

  /**
   * Views of the same type (three AppCompatTextView, two MaterialButton) are told apart only by
   * position, so callers must keep this order.
   */
  protected FragmentLocationPrimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton primaryButton, AppCompatTextView titleView,
      AppCompatTextView descriptionView, AppCompatTextView subtitleView,
      ConstraintLayout rootLayout, AppCompatImageView image, NestedScrollView scrollView,
      MaterialButton secondaryButton, AppCompatTextView footer,
      ToolbarBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.subtitleView = subtitleView;
    this.secondaryButton = secondaryButton;
    this.includedBinding = includedBinding;
    // Nests the toolbar binding under this one, so the toolbar's rebind requests are routed
    // through this binding.
    setContainedBinding(this.includedBinding);
  }

  public abstract void setViewModel(@Nullable LocationViewModel viewModel);

  @Nullable
  public LocationViewModel getViewModel() {
    return locationViewModel;
  }

  @NonNull
  public static FragmentLocationPrimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationPrimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return
        ViewDataBinding.<FragmentLocationPrimerBinding>inflateInternal(inflater, R.layout.fragment_location_primer, null, false, component);
  }
}
