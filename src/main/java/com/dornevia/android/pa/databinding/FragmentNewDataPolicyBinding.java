/*
 * Declares the view holder for the fragment_new_data_policy layout. Final fields keep the logo
 * image, the accept and decline buttons and the scroll view, and the @Bindable mViewModel holds a
 * ConsentViewModel read by getViewModel and written by the abstract setViewModel. The constructor
 * also receives the header and consent text views but stores neither. Both inflate overloads build
 * the tree with no parent, and the short form fills in DataBindingUtil's default component.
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

public abstract class FragmentNewDataPolicyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected ConsentViewModel mViewModel;

  /**
   * Returns null until a subclass's setViewModel has stored a model.
   */
  @Nullable
  public ConsentViewModel getViewModel() {
    return mViewModel;
  }

  protected FragmentNewDataPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, AppCompatImageView logoImage, MaterialButton acceptButton,
      MaterialButton declineButton, ScrollView scrollView, AppCompatTextView consentText) {
    // The count tells ViewDataBinding how many observable sub-objects this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable ConsentViewModel viewModel);

  @NonNull
  public static FragmentNewDataPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewDataPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentNewDataPolicyBinding>inflateInternal(inflater, R.layout.fragment_new_data_policy, null, false, component);
  }
}
