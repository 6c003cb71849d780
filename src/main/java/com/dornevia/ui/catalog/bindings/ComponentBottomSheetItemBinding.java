/*
 * Gives typed access to the single ListItem row of component_bottom_sheet_item, and builds the
 * binding either by inflating that layout or by attaching to a view already inflated from it.
 * Every inflate overload ends in the four-argument one, which passes the layout id to the data
 * binding library to construct the subclass.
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
 * Binding for component_bottom_sheet_item (one row of the ItemListBottomSheet list).
 */
public abstract class ComponentBottomSheetItemBinding extends ViewDataBinding {
  @NonNull
  public final ListItem listItem;

  /**
   * The subclass passes 0 observed fields, and listItem is set once and never replaced.
   */
  protected ComponentBottomSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItem listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
  }

  @NonNull
  public static ComponentBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBottomSheetItemBinding>inflateInternal(inflater, R.layout.component_bottom_sheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the row comes back detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static ComponentBottomSheetItemBinding bind(@NonNull View view) {
    return (ComponentBottomSheetItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_bottom_sheet_item);
  }
}
