/*
 * Exposes the root ConstraintLayout of the map screen layout and inflates that layout through
 * ViewDataBinding. The inflated view is not attached to any parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public abstract class FindHaOnMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected FindHaOnMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FindHaOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindHaOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root view is returned unattached and
    // has no parent layout params.
    return ViewDataBinding.<FindHaOnMapBinding>inflateInternal(inflater, R.layout.fragment_find_ha_on_map, null, false, component);
  }
}
