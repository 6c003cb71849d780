/*
 * Declares the view holder for the fcg_button_icon_normal layout, exposing its single
 * MaterialButton. The one-argument inflate adds DataBindingUtil's default component. The
 * two-argument form passes a null parent and a false attach flag to inflateInternal, so the caller
 * must add the returned root to a container.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public abstract class FcgButtonIconNormalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  protected FcgButtonIconNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as given; the button is also the root of this layout.
    this.button = button;
  }

  @NonNull
  public static FcgButtonIconNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FcgButtonIconNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FcgButtonIconNormalBinding>inflateInternal(inflater, R.layout.fcg_button_icon_normal, null, false, component);
  }
}
