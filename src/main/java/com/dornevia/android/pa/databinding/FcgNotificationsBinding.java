/*
 * Declares the typed view handles for the fragment_fcg_notifications layout and inflates it
 * through data binding. The list item and toolbar are exposed as final fields, set once by the
 * subclass constructor.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.ListItem;

public abstract class FcgNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ListItem listItem;

  @NonNull
  public final Toolbar toolbar;

  protected FcgNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ListItem listItem, Toolbar toolbar) {
    // Hands the component, root and field count to ViewDataBinding before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FcgNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. The deprecated overload below takes an
    // explicit component and passes it to inflateInternal with this layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FcgNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FcgNotificationsBinding>inflateInternal(inflater, R.layout.fragment_fcg_notifications, root, attachToRoot, component);
  }
}
