/*
 * Declares the view holder for the fragment_connection layout, keeping eight of its views in final
 * fields and a ConnectionViewModel in a @Bindable field that subclasses update through the
 * abstract setViewModel. The constructor takes ten views and stores the eight it exposes. Both
 * inflate overloads build the tree with no parent, and the short form fills in DataBindingUtil's
 * default component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.connection.ConnectionViewModel;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.TintImageView;

public abstract class FragmentConnectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton pairButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MaterialButton moreOptionsButton;

  @NonNull
  public final AppCompatImageView connectionImage;

  @NonNull
  public final ConstraintLayout topButtonsLayout;

  @NonNull
  public final ConstraintLayout moreOptionsLayout;

  @NonNull
  public final AppCompatTextView moreOptionsText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Written by the subclass's setViewModel; the click handler reads it at click time, so it is
   * null until a model is set.
   */
  @Bindable
  protected ConnectionViewModel viewModel;

  /**
   * moreOptionsIcon and dorneviaLogo are not stored as fields, so they can be reached only through
   * the view tree.
   */
  protected FragmentConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton pairButton, RelativeLayout headerLayout, MaterialButton moreOptionsButton,
      AppCompatImageView connectionImage, ConstraintLayout topButtonsLayout,
      ConstraintLayout moreOptionsLayout, TintImageView moreOptionsIcon,
      AppCompatTextView moreOptionsText, AppCompatTextView statusText,
      AppCompatImageView dorneviaLogo) {
    // The count tells ViewDataBinding how many observable sub-objects this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.pairButton = pairButton;
    this.headerLayout = headerLayout;
    this.moreOptionsButton = moreOptionsButton;
    this.connectionImage = connectionImage;
    this.topButtonsLayout = topButtonsLayout;
    this.moreOptionsLayout = moreOptionsLayout;
    this.moreOptionsText = moreOptionsText;
    this.statusText = statusText;
  }

  /**
   * In FragmentConnectionBindingImpl this stores the model, notifies property 14 and requests a
   * rebind, and a null model makes later clicks do nothing.
   */
  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @NonNull
  public static FragmentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the caller to place the returned root view.
    return ViewDataBinding.<FragmentConnectionBinding>inflateInternal(inflater, R.layout.fragment_connection, null, false, component);
  }
}
