/*
 * Inflation goes through ViewDataBinding.inflateInternal with this layout id; both overloads
 * return a root without a parent, and the one-argument form uses the default binding component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

/**
 * Base binding for fragment_new_change_name. It exposes the next button and the program name input.
 */
public abstract class FragmentNewChangeNameBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton next;

  @NonNull
  public final AppCompatEditText programName;

  protected FragmentNewChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton next, AppCompatEditText programName, AppCompatTextView addHaTitle) {
    // Component, root and observed-field count go to ViewDataBinding before the two view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.programName = programName;
  }

  @NonNull
  public static FragmentNewChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because parent is null and attachToParent is false, the caller must attach the returned root
    // to a container itself.
    return ViewDataBinding.<FragmentNewChangeNameBinding>inflateInternal(inflater, R.layout.fragment_new_change_name, null, false, component);
  }
}
