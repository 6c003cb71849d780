/*
 * Gives typed access to the single SnackBarView in the layout_snackbar layout. The inflate
 * overloads fill in the default binding component and, for the one-argument form, a null parent
 * with no attaching, ending in inflateInternal with the layout id. bind wraps a view already
 * inflated from the layout.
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
import com.dornevia.ui.catalog.components.SnackBarView;

/**
 * Binding for layout_snackbar (the CustomSnackBar content).
 */
public abstract class LayoutSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final SnackBarView parentSnackBar;

  /**
   * Subclasses pass the SnackBarView found in the inflated layout.
   */
  protected LayoutSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnackBarView parentSnackBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentSnackBar = parentSnackBar;
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSnackbarBinding>inflateInternal(inflater, R.layout.layout_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's view is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LayoutSnackbarBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from layout_snackbar.
    return (LayoutSnackbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_snackbar);
  }
}
