/*
 * Base binding for fragment_firmware_update_info that exposes a primary button and the info
 * ConstraintLayout, plus a bindable FirmwareUpdateViewModel. Concrete subclasses implement
 * setViewModel, while getViewModel simply returns the mViewModel field. The layout is created with
 * either inflate overload, and both return a root without a parent.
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
import com.dornevia.ui.catalog.components.AlertBoxIcon;

public abstract class FragmentFirmwareUpdateInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout layout;

  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  protected FragmentFirmwareUpdateInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlertBoxIcon alertBoxFirmwareUpdateInfo,
      MaterialButton primaryButton, ConstraintLayout constraintLayoutFirmwareHeader,
      ConstraintLayout constraintLayoutFirmwareUpdateInfo,
      NestedScrollView scrollViewFirmwareUpdateInfo, AppCompatTextView textViewFirmwareUpdateDescription,
      AppCompatTextView textViewFirmwareUpdateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The argument named primaryButton is published as button, and
    // constraintLayoutFirmwareUpdateInfo as layout.
    this.button = primaryButton;
    this.layout = constraintLayoutFirmwareUpdateInfo;
  }

  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @NonNull
  public static FragmentFirmwareUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFirmwareUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the returned root carries no parent and must
    // be added by the caller.
    return ViewDataBinding.<FragmentFirmwareUpdateInfoBinding>inflateInternal(inflater, R.layout.fragment_firmware_update_info, null, false, component);
  }

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }
}
