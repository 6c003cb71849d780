/*
 * Abstract data-binding base for the TV volume screen, exposing an overlay view, a
 * VolumeMeterBarLayout and a mute FloatingActionButton. A bindable TvVolumeViewModel is set
 * through the abstract setViewModel. The static inflate methods inflate fragment_tv_volume through
 * ViewDataBinding.inflateInternal.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout;
import com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel;
import com.dornevia.pa.R;

public abstract class TvVolumeBinding extends ViewDataBinding {
  @NonNull
  public final View overlay;

  @NonNull
  public final VolumeMeterBarLayout volumeView;

  @NonNull
  public final FloatingActionButton muteButton;

  @Bindable
  protected TvVolumeViewModel viewModel;

  protected TvVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, VolumeMeterBarLayout volumeView, FloatingActionButton muteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.volumeView = volumeView;
    this.muteButton = muteButton;
  }

  public abstract void setViewModel(@Nullable TvVolumeViewModel viewModel);

  @NonNull
  public static TvVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the root has no container layout
    // params until a caller attaches it.
    return ViewDataBinding.<TvVolumeBinding>inflateInternal(inflater, R.layout.fragment_tv_volume, null, false, component);
  }
}
