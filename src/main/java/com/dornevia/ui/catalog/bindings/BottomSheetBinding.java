/*
 * Gives typed, final access to the seven views of the component_bottom_sheet layout, and builds a
 * binding either by inflating that layout or by attaching to a view already inflated from it.
 * Every inflate overload ends in the four-argument one, which hands the layout id to the data
 * binding library. The library then constructs the concrete subclass, and that subclass fills
 * these fields from its slot array.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornevia.ui.catalog.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for component_bottom_sheet (the ItemListBottomSheet: header, list or single item with its buttons).
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final FrameLayout singleItemContent;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Called only by a subclass once its views are found. Each field is set exactly once here, so a
   * view cannot be swapped later. The third argument counts observed fields, and
   * BottomSheetBindingImpl passes 0.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      AppCompatTextView title,
      AppCompatTextView description,
      FrameLayout singleItemContent,
      RecyclerView list,
      MaterialButton negativeButton,
      MaterialButton positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.title = title;
    this.description = description;
    this.singleItemContent = singleItemContent;
    this.list = list;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.component_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the sheet's root comes back detached and without layout
    // params from a parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static BottomSheetBinding bind(@NonNull View view) {
    // Expects a view inflated from component_bottom_sheet, because the layout id passed here
    // decides which binding is built before the cast.
    return (BottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_bottom_sheet);
  }
}
