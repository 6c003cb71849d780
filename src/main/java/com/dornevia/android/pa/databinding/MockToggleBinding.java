/*
 * Exposes the views of component_fixme_mock_toggle to callers and inflates that layout through the
 * data-binding library, whose concrete subclass passes the views to the protected constructor.
 * Both inflate overloads reach inflateInternal; the shorter one supplies the default binding
 * component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.views.NumberPicker;
import com.dornevia.pa.R;

/**
 * Binding of component_fixme_mock_toggle (a merge layout): the label, the toggle and the two
 * number pickers of the group the toggle shows.
 */
public abstract class MockToggleBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final Group settingsGroup;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The views are stored as given, and the local field count goes to ViewDataBinding unchanged.
   */
  protected MockToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle, NumberPicker firstPicker, NumberPicker secondPicker, Group settingsGroup,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.settingsGroup = settingsGroup;
    this.label = label;
  }

  @NonNull
  public static MockToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped as Object; root and attachToRoot decide whether the
    // inflated views are added to a parent.
    return ViewDataBinding.<MockToggleBinding>inflateInternal(inflater, R.layout.component_fixme_mock_toggle, root, attachToRoot, component);
  }
}
