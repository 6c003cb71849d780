package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of include_ip_sound_profile_a: three included layouts around a plain FrameLayout. There is no inflate method, so the concrete
 * subclass is built from an existing root.
 */
public abstract class IpSoundViewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationBinding leftPanel;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PlaceholderBinding rightPanel;

  @NonNull
  public final IpSoundWaveViewBinding bottomPanel;

  protected IpSoundViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationBinding leftPanel, FrameLayout contentFrame,
      PlaceholderBinding rightPanel, IpSoundWaveViewBinding bottomPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    // Each included binding becomes a child so its rebinds go through this one. contentFrame is a
    // plain view and needs no registration.
    setContainedBinding(this.leftPanel);
    this.contentFrame = contentFrame;
    this.rightPanel = rightPanel;
    setContainedBinding(this.rightPanel);
    this.bottomPanel = bottomPanel;
    setContainedBinding(this.bottomPanel);
  }
}
