/*
 * Gives typed access to the two ListItem rows, left and right, of
 * component_connection_status_with_battery. It builds the binding either by inflating that layout
 * or by attaching to a view already inflated from it. Every inflate overload ends in the
 * four-argument one, which passes the layout id to the data binding library to construct the
 * subclass. The root container is not exposed here.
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
import com.dornevia.ui.catalog.components.ListItem;

/**
 * Binding for component_connection_status_with_battery (the HaConnectionDialogFragment: one row per hearing aid).
 */
public abstract class ComponentConnectionStatusWithBatteryBinding extends ViewDataBinding {
  @NonNull
  public final ListItem leftHaItem;

  @NonNull
  public final ListItem rightHaItem;

  /**
   * The subclass passes 0 observed fields, and both rows are set once and stay fixed.
   */
  protected ComponentConnectionStatusWithBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItem leftHaItem,
      ListItem rightHaItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftHaItem = leftHaItem;
    this.rightHaItem = rightHaItem;
  }

  @NonNull
  public static ComponentConnectionStatusWithBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentConnectionStatusWithBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentConnectionStatusWithBatteryBinding>inflateInternal(inflater, R.layout.component_connection_status_with_battery, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentConnectionStatusWithBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentConnectionStatusWithBatteryBinding bind(@NonNull View view) {
    // The view must come from component_connection_status_with_battery, because that layout id
    // decides which binding is built before the cast.
    return (ComponentConnectionStatusWithBatteryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_connection_status_with_battery);
  }
}
