/*
 * Declares the abstract data-binding type for the equalizer component layout. It exposes the three
 * band seek bars and the equalizer view as public non-null fields, and its static inflate methods
 * build it from R.layout.component_equalizer.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.controls.equalizer.EqualizerSeekBar;
import com.dornevia.android.pa.controls.equalizer.EqualizerView;
import com.dornevia.pa.R;

public abstract class ComponentEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final EqualizerSeekBar bandSeekBarCenter;

  @NonNull
  public final EqualizerSeekBar bandSeekBarLeft;

  @NonNull
  public final EqualizerSeekBar bandSeekBarRight;

  @NonNull
  public final EqualizerView equalizerView;

  /**
   * Stores the three seek bars and the equalizer view in the public fields, and passes the binding
   * component, root view and local field count to the base class.
   */
  protected ComponentEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualizerSeekBar bandSeekBarCenter, View barrierTopCenter,
      EqualizerView equalizerView, EqualizerSeekBar bandSeekBarLeft,
      View barrierLeft, EqualizerSeekBar bandSeekBarRight, View barrierRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandSeekBarCenter = bandSeekBarCenter;
    this.bandSeekBarLeft = bandSeekBarLeft;
    this.bandSeekBarRight = bandSeekBarRight;
    this.equalizerView = equalizerView;
  }

  @NonNull
  public static ComponentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates component_equalizer into root, attaching it only when attachToRoot
    // is true. It returns the binding the library creates for that layout, cast to this type.
    return ViewDataBinding.<ComponentEqualizerBinding>inflateInternal(inflater, R.layout.component_equalizer, root, attachToRoot, component);
  }
}
