/*
 * Abstract data-binding base for the consent screen layout, exposing an action button, an icon and
 * a scroll view. It holds a bindable ConsentViewModel that the concrete subclass sets and binds.
 * The static inflate methods inflate fragment_review_consent through
 * ViewDataBinding.inflateInternal.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.consent.ConsentViewModel;
import com.dornevia.pa.R;

public abstract class ConsentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected ConsentViewModel mViewModel;

  @Nullable
  public ConsentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The message text and title text are received here, but only three views are kept as fields.
   */
  protected ConsentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView messageText, MaterialButton actionButton, AppCompatImageView icon,
      ScrollView scrollView, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.scrollView = scrollView;
  }

  /**
   * Implemented by the concrete subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ConsentViewModel viewModel);

  @NonNull
  public static ConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and with attachToRoot false. The root therefore has no
    // container layout params until a caller adds it to one.
    return ViewDataBinding.<ConsentFragmentBinding>inflateInternal(inflater, R.layout.fragment_review_consent, null, false, component);
  }
}
