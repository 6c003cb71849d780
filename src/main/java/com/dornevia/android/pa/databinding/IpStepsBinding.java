/*
 * Gives typed access to the content layout, icon, progress bar and toolbar of the interactive
 * personalization steps screen, and holds an IpStepsViewModel variable that a concrete subclass
 * sets. No inflate helpers are declared, so instances come from the subclass.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dornevia.android.pa.controls.dialogs.tooltip.ToolTipRelativeLayout;
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel;
import com.dornevia.ui.catalog.components.VerticalTextView;

public abstract class IpStepsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable field written by the subclass setViewModel and read by getViewModel.
   */
  @Bindable
  protected IpStepsViewModel mViewModel;

  /**
   * Of the eight views passed in, only four are kept; the hint text, tooltip layout, fragment
   * container and frame layout are dropped.
   */
  protected IpStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalTextView hintMessage, AppCompatImageView iconImage, ToolTipRelativeLayout toolTip,
      FragmentContainerView fragmentContainerView, FrameLayout frags,
      ConstraintLayout contentLayout, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable IpStepsViewModel viewModel);

  /**
   * Returns the last value stored by setViewModel, or null if none has been set yet.
   */
  @Nullable
  public IpStepsViewModel getViewModel() {
    return mViewModel;
  }
}
