package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for component_alert_box_icon (an AlertBoxIcon: its icon and message). Its layout is a merge, inflated into the component itself.
 */
public abstract class ComponentAlertBoxIconBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leadingIconButton;

  @NonNull
  public final AppCompatTextView title;

  protected ComponentAlertBoxIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingIconButton,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIconButton = leadingIconButton;
    this.title = title;
  }

  @NonNull
  public static ComponentAlertBoxIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentAlertBoxIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<ComponentAlertBoxIconBinding>inflateInternal(inflater, R.layout.component_alert_box_icon, root, attachToRoot, component);
  }
}
