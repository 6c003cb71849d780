/*
 * Base binding for fragment_choose_ha_type, holding its root and container layouts, the included
 * toolbar binding and a bindable InAppPairingViewModel. Subclasses implement setViewModel, and
 * getViewModel returns whatever mViewModel currently holds. The layout is created through either
 * inflate overload, which returns a detached root.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;
import com.dornevia.pa.R;

public abstract class FragmentChooseHaTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ToolbarBinding toolbarView;

  @Bindable
  protected InAppPairingViewModel mViewModel;

  /**
   * Of the eight view arguments, only rootLayout, containerLayout and toolbarView are stored.
   */
  protected FragmentChooseHaTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView titleText,
      ConstraintLayout containerLayout, AppCompatImageView closeIcon, AppCompatTextView subtitleText,
      AppCompatTextView actionText, ToolbarBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.toolbarView = toolbarView;
    // Records this binding as the toolbar binding's container, so a rebind requested by the
    // toolbar is routed through this binding.
    setContainedBinding(this.toolbarView);
  }

  /**
   * Implemented by the concrete binding class; callers set the view model here rather than
   * touching mViewModel.
   */
  public abstract void setViewModel(@Nullable InAppPairingViewModel viewModel);

  @NonNull
  public static FragmentChooseHaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseHaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseHaTypeBinding>inflateInternal(inflater, R.layout.fragment_choose_ha_type, null, false, component);
  }

  @Nullable
  public InAppPairingViewModel getViewModel() {
    return mViewModel;
  }
}
