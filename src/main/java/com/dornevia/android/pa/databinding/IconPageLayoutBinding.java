/*
 * Declares the data-binding handle for the icon_page_layout layout, exposing the program icon
 * parent as its one field. It inflates the layout through ViewDataBinding with either the default
 * component or an explicit one.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.IconShield;

public abstract class IconPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout programIconParent;

  protected IconPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconShield broadCastShield, IconShield chargeShield, IconShield cheatSheetShield,
      IconShield connection_shield, IconShield directionShield, IconShield fixMeShield,
      IconShield multiMic, IconShield singleMic, IconShield streamingShieldShield,
      ConstraintLayout programIconParent) {
    // Sets up ViewDataBinding with the component, root and field count, then stores
    // programIconParent, the one view this type exposes.
    super(_bindingComponent, _root, _localFieldCount);
    this.programIconParent = programIconParent;
  }

  @NonNull
  public static IconPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this call matches the deprecated overload
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates icon_page_layout with the given parent and attach choice and
    // returns the binding for the inflated tree.
    return ViewDataBinding.<IconPageLayoutBinding>inflateInternal(inflater, R.layout.icon_page_layout, root, attachToRoot, component);
  }
}
