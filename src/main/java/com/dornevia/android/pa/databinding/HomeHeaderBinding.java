/*
 * Abstract data-binding base for the home screen header. It exposes the program image and name
 * switchers, description text, four floating action buttons, a save button, a volume meter bar and
 * a nested volume binding. It holds three bindable view models, for home, programs and features,
 * each with its own abstract setter, and declares no inflate factory.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout;
import com.dornevia.android.pa.ui.home.HomeFeaturesViewModel;
import com.dornevia.android.pa.ui.home.HomeProgramsViewModel;
import com.dornevia.android.pa.ui.home.HomeViewModel;

public abstract class HomeHeaderBinding extends ViewDataBinding {
  /**
   * An ImageSwitcher animates between two child image views when its image changes.
   */
  @NonNull
  public final ImageSwitcher homeProgramImage;

  @NonNull
  public final FloatingActionButton more;

  @NonNull
  public final FloatingActionButton mute;

  /**
   * TextSwitcher likewise swaps between two child text views when its text changes.
   */
  @NonNull
  public final TextSwitcher programNameText;

  @NonNull
  public final AppCompatTextView programDescriptionText;

  @NonNull
  public final FloatingActionButton reset;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final FloatingActionButton soundMenu;

  @NonNull
  public final VolumeMeterBarLayout volumeBar;

  /**
   * Binding of an included volume layout, which the constructor registers as a child of this one.
   */
  @NonNull
  public final HomeVolumeBindingBase volumeBubbles;

  /**
   * Each view model field is protected and stays null until a concrete setter assigns it; no
   * getters are declared for them here.
   */
  @Bindable
  protected HomeViewModel homeViewModel;

  @Bindable
  protected HomeProgramsViewModel homeProgramsViewModel;

  @Bindable
  protected HomeFeaturesViewModel homeFeaturesViewModel;

  protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageSwitcher homeProgramImage, FloatingActionButton more, FloatingActionButton mute,
      TextSwitcher programNameText, AppCompatTextView programDescriptionText, FloatingActionButton reset,
      MaterialButton saveButton, FloatingActionButton soundMenu, VolumeMeterBarLayout volumeBar,
      HomeVolumeBindingBase volumeBubbles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeProgramImage = homeProgramImage;
    this.more = more;
    this.mute = mute;
    this.programNameText = programNameText;
    this.programDescriptionText = programDescriptionText;
    this.reset = reset;
    this.saveButton = saveButton;
    this.soundMenu = soundMenu;
    this.volumeBar = volumeBar;
    this.volumeBubbles = volumeBubbles;
    // Registers the nested volume binding as contained, so its rebind requests are routed through
    // this header binding.
    setContainedBinding(this.volumeBubbles);
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  public abstract void setHomeProgramsViewModel(@Nullable HomeProgramsViewModel homeProgramsViewModel);

  public abstract void setHomeFeaturesViewModel(@Nullable HomeFeaturesViewModel homeFeaturesViewModel);
}
