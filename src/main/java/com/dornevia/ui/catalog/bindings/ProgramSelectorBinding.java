/*
 * Inflates or attaches the program-selector item layout and returns its binding, which exposes no
 * views or variables. Inflation goes through the three-argument overload, which supplies the
 * default binding component, and then down to inflateInternal with the layout id. bind instead
 * wraps a view already inflated from this layout.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for item_program_selector (a program selector item; holders find its ProgramShield by id).
 */
public abstract class ProgramSelectorBinding extends ViewDataBinding {
  /**
   * The implementation passes zero local fields, since nothing in this layout is observed.
   */
  protected ProgramSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProgramSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramSelectorBinding>inflateInternal(inflater, R.layout.item_program_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  public static ProgramSelectorBinding bind(@NonNull View view) {
    return (ProgramSelectorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_program_selector);
  }
}
