/*
 * Abstract data-binding base for a volume layout holding three WadsVolumeBubble views, named for
 * left, right and center. It carries a bindable HomeViewModel that the concrete subclass sets
 * through setHomeViewModel.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.home.HomeViewModel;
import com.dornevia.ui.catalog.components.WadsVolumeBubble;

public abstract class HomeVolumeBindingBase extends ViewDataBinding {
  @NonNull
  public final WadsVolumeBubble volumeLeft;

  @NonNull
  public final WadsVolumeBubble volumeRight;

  @NonNull
  public final WadsVolumeBubble volumeCenter;

  @Bindable
  protected HomeViewModel homeViewModel;

  protected HomeVolumeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      WadsVolumeBubble volumeLeft, WadsVolumeBubble volumeRight, WadsVolumeBubble volumeCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.volumeLeft = volumeLeft;
    this.volumeRight = volumeRight;
    this.volumeCenter = volumeCenter;
  }

  /**
   * Implemented by the concrete subclass. A null model is allowed by the annotation.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);
}
