/*
 * Abstract binding for layout_toolbar that exposes its toolbar and attaches to an already-inflated
 * view.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

/**
 * Holds the toolbarView from layout_toolbar for a view that is already inflated.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarView;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarView = toolbarView;
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The one-argument overload passes DataBindingUtil's default component here. The layout id
    // selects the binding to create, and the result is cast to this type.
    return (ToolbarBinding)bind(component, view, R.layout.layout_toolbar);
  }
}
