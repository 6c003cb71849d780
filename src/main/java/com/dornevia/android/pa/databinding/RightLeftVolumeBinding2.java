/*
 * Holds the views of the right-and-left volume screen and the RightLeftVolumeViewModel that a
 * subclass binds through setViewModel. The data-binding library builds the concrete subclass and
 * hands the views to the protected constructor, and the static inflate loads
 * fragment_right_left_volume.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout;
import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeViewModel;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.WadsVolumeBubble;

/**
 * Base of the fragment_right_left_volume binding: the two meters, their bubbles and names, the
 * help guideline and the view model variable.
 */
public abstract class RightLeftVolumeBinding2 extends ViewDataBinding {
  @NonNull
  public final VolumeMeterBarLayout leftMeter;

  @NonNull
  public final VolumeMeterBarLayout rightMeter;

  @NonNull
  public final View guidelineView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatTextView txtBarLeftName;

  @NonNull
  public final AppCompatTextView txtLeftName;

  @NonNull
  public final WadsVolumeBubble volumeLeftView;

  @NonNull
  public final WadsVolumeBubble volumeRightView;

  /**
   * Set through the subclass's setViewModel; it is null until then.
   */
  @Nullable
  protected RightLeftVolumeViewModel viewModel;

  /**
   * Stores the eight views as given and passes the local field count to ViewDataBinding unchanged.
   */
  protected RightLeftVolumeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      VolumeMeterBarLayout leftMeter, VolumeMeterBarLayout rightMeter, View guidelineView,
      ConstraintLayout contentView, AppCompatTextView txtBarLeftName, AppCompatTextView txtLeftName,
      WadsVolumeBubble volumeLeftView, WadsVolumeBubble volumeRightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftMeter = leftMeter;
    this.rightMeter = rightMeter;
    this.guidelineView = guidelineView;
    this.contentView = contentView;
    this.txtBarLeftName = txtBarLeftName;
    this.txtLeftName = txtLeftName;
    this.volumeLeftView = volumeLeftView;
    this.volumeRightView = volumeRightView;
  }

  public abstract void setViewModel(@Nullable RightLeftVolumeViewModel viewModel);

  @NonNull
  public static RightLeftVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, using the default binding component, so the
    // caller adds the root view itself; the result is typed as RightLeftVolumeBinding.
    return ViewDataBinding.<RightLeftVolumeBinding>inflateInternal(inflater,
        R.layout.fragment_right_left_volume, null, false, DataBindingUtil.getDefaultComponent());
  }
}
