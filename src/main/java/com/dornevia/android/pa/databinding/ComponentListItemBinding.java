/*
 * Base binding for the component_list_item layout. It exposes the leading icon, the title text and
 * the trailing icon as final fields, and holds a bindable ListItem2 model that subclasses apply
 * through setModel. It inflates the layout through the data binding library with no parent view.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.pa.R;

public abstract class ComponentListItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @Bindable
  protected LayoutItem.ListItem2 model;

  protected ComponentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView titleText, AppCompatImageView trailing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.trailingIcon = trailing;
  }

  /**
   * Null is allowed by the annotation, so implementations must cope with a missing model.
   */
  public abstract void setModel(@Nullable LayoutItem.ListItem2 model);

  @NonNull
  public static ComponentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so no parent layout params are applied
    // and the caller must add getRoot() to a container itself.
    return (ComponentListItemBinding)ViewDataBinding.<ComponentListItemBinding>inflateInternal(inflater, R.layout.component_list_item, null, false, component);
  }
}
