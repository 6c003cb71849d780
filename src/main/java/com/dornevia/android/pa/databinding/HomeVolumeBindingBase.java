package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.home.HomeViewModel;
import com.dornevia.ui.catalog.components.WadsVolumeBubble;

/**
 * Holds three volume bubbles, for left, right and center, bound to one HomeViewModel.
 */
public abstract class HomeVolumeBindingBase extends ViewDataBinding {
  @NonNull
  public final WadsVolumeBubble leftBubble;

  @NonNull
  public final WadsVolumeBubble rightBubble;

  @NonNull
  public final WadsVolumeBubble centerBubble;

  @Bindable
  protected HomeViewModel homeViewModel;

  protected HomeVolumeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      WadsVolumeBubble leftBubble, WadsVolumeBubble rightBubble, WadsVolumeBubble centerBubble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBubble = leftBubble;
    this.rightBubble = rightBubble;
    this.centerBubble = centerBubble;
  }

  /**
   * Subclasses store the value in homeViewModel, and null is allowed.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
