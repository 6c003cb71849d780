/*
 * Holds the views of fragment_ip_child as public final fields, together with two included
 * sub-bindings and a bindable IpStepsViewModel. A concrete subclass builds it by passing the
 * mapped views into the constructor. That subclass also implements setViewModel, which stores into
 * mViewModel; getViewModel reads the field back. Instances come from inflate, which goes through
 * the data binding library, so the subclass registered for this layout is the one created.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.TintImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Base of the Sound Sense rating step (fragment_ip_child), with the views under the names
 * IpChildFragment reads; IpStepsViewBinding binds them.
 */
public abstract class BaseIpStepsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView activeSoundProfileText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView debugInfoText;

  @NonNull
  public final MaterialButton exit;

  @NonNull
  public final AppCompatTextView generatingNewSettingsText;

  @NonNull
  public final ConstraintLayout ipChildLayout;

  @NonNull
  public final AppCompatTextView ipPreferedProfileText;

  @NonNull
  public final AppCompatSeekBar ipPreferredSoundProfileSeekbar;

  @NonNull
  public final ConstraintLayout ipSeekbarLayout;

  @NonNull
  public final MaterialButton next;

  /**
   * This is the binding of an included layout rather than a view. The constructor registers it as
   * contained, so a rebind it requests is forwarded to this binding.
   */
  @NonNull
  public final IpSoundViewBinding soundProfileA;

  /**
   * The second included layout has a different binding type from soundProfileA and is registered
   * the same way in the constructor.
   */
  @NonNull
  public final IncludeLayoutsBinding soundProfileB;

  @NonNull
  public final ConstraintLayout listenTooltipAnchor;

  @NonNull
  public final Guideline soundProfileGuide;

  @NonNull
  public final TintImageView soundProfileIcon;

  @NonNull
  public final TintImageView tintImageView;

  @Bindable
  protected IpStepsViewModel mViewModel;

  /**
   * Each view argument is stored exactly as given, so the subclass must pass them in this
   * parameter order. _localFieldCount tells the base how many observable fields the subclass
   * watches.
   */
  protected BaseIpStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activeSoundProfileText, ConstraintLayout constraintLayout,
      AppCompatTextView debugInfoText, MaterialButton exit, AppCompatTextView generatingNewSettingsText,
      ConstraintLayout ipChildLayout, AppCompatTextView ipPreferedProfileText,
      AppCompatSeekBar ipPreferredSoundProfileSeekbar, ConstraintLayout ipSeekbarLayout, MaterialButton next,
      IpSoundViewBinding soundProfileA, IncludeLayoutsBinding soundProfileB, ConstraintLayout listenTooltipAnchor,
      Guideline soundProfileGuide, TintImageView soundProfileIcon, TintImageView tintImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeSoundProfileText = activeSoundProfileText;
    this.constraintLayout = constraintLayout;
    this.debugInfoText = debugInfoText;
    this.exit = exit;
    this.generatingNewSettingsText = generatingNewSettingsText;
    this.ipChildLayout = ipChildLayout;
    this.ipPreferedProfileText = ipPreferedProfileText;
    this.ipPreferredSoundProfileSeekbar = ipPreferredSoundProfileSeekbar;
    this.ipSeekbarLayout = ipSeekbarLayout;
    this.next = next;
    this.soundProfileA = soundProfileA;
    // This runs after the field is assigned. It links the included binding to this one, so its
    // rebind requests reach this binding.
    setContainedBinding(this.soundProfileA);
    this.soundProfileB = soundProfileB;
    setContainedBinding(this.soundProfileB);
    this.listenTooltipAnchor = listenTooltipAnchor;
    this.soundProfileGuide = soundProfileGuide;
    this.soundProfileIcon = soundProfileIcon;
    this.tintImageView = tintImageView;
  }

  /**
   * Left abstract so the subclass, which owns the dirty flags, does the assignment; the Nullable
   * parameter allows passing no model.
   */
  public abstract void setViewModel(@Nullable IpStepsViewModel viewModel);

  @Nullable
  public IpStepsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to a container.
   * The cast throws ClassCastException if the binding built for fragment_ip_child is not a
   * BaseIpStepsBinding.
   */
  @NonNull
  public static BaseIpStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return (BaseIpStepsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ip_child, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
