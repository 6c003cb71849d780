/*
 * Abstract data-binding base for a number-picker layout with a title text, a value text and two
 * buttons. Its static inflate methods inflate component_number_picker through
 * ViewDataBinding.inflateInternal. Data binding creates the concrete subclass, which passes the
 * views it finds in that layout into the protected constructor.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton decrementButton;

  @NonNull
  public final MaterialButton incrementButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The value text arrives here as the last argument, even though its field is declared below. All
   * four view fields are final, so each must be assigned before the constructor returns.
   */
  protected ButtonBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton decrementButton, MaterialButton incrementButton, AppCompatTextView titleText,
      AppCompatTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public static ButtonBarBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below, passing the default DataBindingComponent. That component is
    // null unless one was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonBarBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<ButtonBarBindingBase>inflateInternal(inflater, R.layout.component_number_picker, root, attachToRoot, component);
  }
}
