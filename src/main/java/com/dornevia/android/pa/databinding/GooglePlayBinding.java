/*
 * Declares no view fields, only the firmware update view model slot, and inflates
 * fragment_google_play without a parent. The concrete subclass implements setViewModel, and
 * getViewModel reads back the stored value. Both inflate overloads end in inflateInternal with a
 * null root and attach set to false.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel;
import com.dornevia.pa.R;

/**
 * Base binding for fragment_google_play, the plain screen behind the store dialogs; it holds the
 * firmware update view model only.
 */
public abstract class GooglePlayBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setViewModel runs.
   */
  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  /**
   * Takes no views; only the root and the local field count go to ViewDataBinding.
   */
  protected GooglePlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GooglePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GooglePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GooglePlayBinding>inflateInternal(inflater, R.layout.fragment_google_play, null, false, component);
  }
}
