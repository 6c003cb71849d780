/*
 * Exposes the firmware update layout's per-side views, the animation and the root layout, plus a
 * slot for the firmware update view model. The concrete subclass passes fifteen views to the
 * constructor, which keeps ten of them as public fields. getViewModel reads the field that the
 * subclass's setViewModel writes, and inflate creates the subclass through ViewDataBinding with
 * the default component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.AlertBoxIcon;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for fragment_firmware_update: per side a progress bar, a progress label, a debug
 * label and a retry button, named as FirmwareUpdateFragment reads them.
 */
public abstract class FragmentFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView debugFirmwareProgressLeftTextView;
  @NonNull
  public final AppCompatTextView debugFirmwareProgressRightTextView;
  @NonNull
  public final ProgressBar firmwareUpdateBarRight;
  @NonNull
  public final ProgressBar firmwareUpdateBarLeft;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final MaterialButton retryButtonLeft;
  @NonNull
  public final MaterialButton retryButtonRight;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatTextView textViewRightProgress;
  @NonNull
  public final AppCompatTextView textViewLeftProgress;

  /**
   * Null until the subclass's setViewModel stores a view model.
   */
  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  /**
   * Arguments are matched by position, not by name. The first progress bar becomes the right bar
   * and the second the left. The primary and secondary buttons become the left and right retry
   * buttons, and statusText and detailText become the right and left progress labels. Changing the
   * argument order in the subclass would swap the sides.
   */
  protected FragmentFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBoxIcon alertBox, ConstraintLayout headerLayout,
      AppCompatTextView debugLeft, AppCompatTextView debugRight,
      ProgressBar progressBar, ProgressBar secondaryProgressBar, LottieAnimationView animationView,
      MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout rootLayout,
      NestedScrollView scrollView, AppCompatTextView description, AppCompatTextView title,
      AppCompatTextView statusText, AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugFirmwareProgressLeftTextView = debugLeft;
    this.debugFirmwareProgressRightTextView = debugRight;
    this.firmwareUpdateBarRight = progressBar;
    this.firmwareUpdateBarLeft = secondaryProgressBar;
    this.animationView = animationView;
    this.retryButtonLeft = primaryButton;
    this.retryButtonRight = secondaryButton;
    this.rootLayout = rootLayout;
    this.textViewRightProgress = statusText;
    this.textViewLeftProgress = detailText;
  }

  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id is fixed to fragment_firmware_update; root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater,
        R.layout.fragment_firmware_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
