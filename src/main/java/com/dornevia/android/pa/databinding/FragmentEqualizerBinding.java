/*
 * Declares typed view references for the equalizer screen, including an EqualizerComponent, a
 * RecyclerView and three WadsVolumeBubble views. It also holds a bindable EqualizerViewModel whose
 * setter a subclass implements. Static inflate methods build an instance from
 * R.layout.fragment_equalizer with no parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.android.pa.controls.equalizer.EqualizerComponent;
import com.dornevia.android.pa.ui.equalizer.EqualizerViewModel;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.WadsVolumeBubble;

public abstract class FragmentEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final WadsVolumeBubble bubbleOne;

  @NonNull
  public final WadsVolumeBubble bubbleThree;

  @NonNull
  public final WadsVolumeBubble bubbleTwo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final EqualizerComponent equalizer;

  @NonNull
  public final RecyclerView list;

  /**
   * Starts null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected EqualizerViewModel mViewModel;

  /**
   * Arguments are matched to fields by name, not by their position in this list.
   */
  protected FragmentEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualizerComponent equalizer, View divider, ConstraintLayout container,
      ConstraintLayout headerLayout, RecyclerView list, WadsVolumeBubble bubbleOne,
      TextView oneText, WadsVolumeBubble bubbleTwo, TextView twoText, WadsVolumeBubble bubbleThree,
      TextView threeText) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizer = equalizer;
    this.divider = divider;
    this.container = container;
    this.list = list;
    this.bubbleOne = bubbleOne;
    this.bubbleTwo = bubbleTwo;
    this.bubbleThree = bubbleThree;
  }

  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  /**
   * Falls back to the default DataBindingComponent set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentEqualizerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, null, false, component);
  }
}
