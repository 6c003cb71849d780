/*
 * Declares the view fields and the bindable consent view model for the consent screen, and leaves
 * the binding logic to a concrete subclass. Both inflate overloads inflate the consent layout with
 * no parent and without attaching it, so the caller must add the root view itself. The protected
 * constructor receives the views already resolved and keeps them as public final fields.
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
import com.dornevia.android.pa.ui.views.HtmlTextView;
import com.dornevia.pa.R;

public abstract class FragmentHcpConsentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final HtmlTextView htmlTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Set only through the subclass's setViewModel, so getViewModel can return null before that
   * call.
   */
  @Bindable
  protected ConsentViewModel mViewModel;

  @Nullable
  public ConsentViewModel getViewModel() {
    return mViewModel;
  }

  protected FragmentHcpConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, HtmlTextView htmlTextView,
      AppCompatImageView imageView, MaterialButton thirdButton, ScrollView scrollView,
      AppCompatTextView titleLabel) {
    // The local field count lets the base class keep one observer slot for each observable field
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.htmlTextView = htmlTextView;
    this.imageView = imageView;
    this.thirdButton = thirdButton;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentHcpConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHcpConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater drops the root element's layout_ attributes, so the
    // container that later adds the view decides its size.
    return ViewDataBinding.<FragmentHcpConsentBinding>inflateInternal(inflater, R.layout.fragment_hcp_consent, null, false, component);
  }

  public abstract void setViewModel(@Nullable ConsentViewModel viewModel);
}
