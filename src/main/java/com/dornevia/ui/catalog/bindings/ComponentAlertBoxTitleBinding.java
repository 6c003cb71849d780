package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for component_alert_box_title (an alert box with a title and a message). Its layout is a merge, inflated into the component itself.
 */
public abstract class ComponentAlertBoxTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView text;

  protected ComponentAlertBoxTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.text = text;
  }

  @NonNull
  public static ComponentAlertBoxTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentAlertBoxTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<ComponentAlertBoxTitleBinding>inflateInternal(inflater, R.layout.component_alert_box_title, root, attachToRoot, component);
  }
}
