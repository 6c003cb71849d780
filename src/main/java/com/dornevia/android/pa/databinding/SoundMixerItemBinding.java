/*
 * Declares the data-binding base for a sound mixer item, exposing its background view, seek bar,
 * two icons and label as final fields. It leaves setViewModel to a concrete subclass, which works
 * with the bindable SoundMixerViewModel.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.controls.soundmixer.SoundMixerSeekBar;
import com.dornevia.android.pa.ui.soundmixer.SoundMixerViewModel;

public abstract class SoundMixerItemBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final SoundMixerSeekBar soundMixerBar;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Bindable view model for this item, protected so that an implementation of setViewModel can
   * assign it.
   */
  @Bindable
  protected SoundMixerViewModel mViewModel;

  protected SoundMixerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View background1, SoundMixerSeekBar soundMixerBar,
      AppCompatImageView leftIcon, AppCompatTextView title, AppCompatImageView rightIcon,
      AppCompatTextView label) {
    // Sets up ViewDataBinding with the component, root and field count before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background1;
    this.soundMixerBar = soundMixerBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }

  /**
   * Left abstract so each concrete binding supplies how a new model is stored and applied; a null
   * model is allowed.
   */
  public abstract void setViewModel(@Nullable SoundMixerViewModel viewModel);
}
