/*
 * Abstract data-binding base for an error screen tied to a FirmwareUpdateViewModel. It exposes the
 * root layout, a button and a message view, and holds a bindable error message and view model that
 * the getters return directly. Both setters are left abstract, and two overloads inflate the
 * fragment_something_went_wrong layout detached from any parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel;
import com.dornevia.pa.R;

public abstract class FragmentSomethingWentWrongBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton sendErrorCodeButton;

  @NonNull
  public final AppCompatTextView messageView;

  /**
   * Null until a concrete setter assigns it; getErrorMessage hands back whatever is stored.
   */
  @Bindable
  protected String errorMessage;

  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  /**
   * Several arguments share a type, so position alone decides which view lands in which field.
   */
  protected FragmentSomethingWentWrongBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ConstraintLayout rootLayout,
      NestedScrollView scrollView, MaterialButton retryButton, AppCompatTextView title,
      AppCompatTextView messageView, AppCompatTextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // The view passed in the retryButton position is the one exposed as sendErrorCodeButton.
    this.sendErrorCodeButton = retryButton;
    this.messageView = messageView;
  }

  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  public abstract void setErrorMessage(@Nullable String errorMessage);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public String getErrorMessage() {
    return errorMessage;
  }

  @NonNull
  public static FragmentSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params until the caller attaches it.
    return
        ViewDataBinding.<FragmentSomethingWentWrongBinding>inflateInternal(inflater, R.layout.fragment_something_went_wrong, null, false, component);
  }
}
