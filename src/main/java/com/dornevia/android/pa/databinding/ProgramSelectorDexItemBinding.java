/*
 * Declares the view holder for the program_selector_dex_item layout, exposing its single
 * ProgramShield view in a final field. The one-argument inflate fills in DataBindingUtil's default
 * component. Both forms inflate with a null parent and no attaching, so the caller must add the
 * returned root view to a container.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.ProgramShield;

public abstract class ProgramSelectorDexItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgramShield programShield;

  protected ProgramSelectorDexItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgramShield programShield) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programShield = programShield;
  }

  @NonNull
  public static ProgramSelectorDexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramSelectorDexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Attach is always false here because no parent is passed.
    return ViewDataBinding.<ProgramSelectorDexItemBinding>inflateInternal(inflater, R.layout.program_selector_dex_item, null, false, component);
  }
}
