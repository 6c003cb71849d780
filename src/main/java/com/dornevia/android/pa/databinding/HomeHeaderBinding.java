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

/**
 * Header binding for the home screen, bound to three separate view models. It declares no inflate
 * method of its own.
 */
public abstract class HomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final FloatingActionButton fabOne;

  @NonNull
  public final FloatingActionButton fabTwo;

  @NonNull
  public final TextSwitcher titleSwitcher;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final FloatingActionButton fabThree;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FloatingActionButton fabFour;

  @NonNull
  public final VolumeMeterBarLayout volumeMeter;

  /**
   * The volume area is an included layout with its own binding, exposed so its views can be
   * reached directly.
   */
  @NonNull
  public final HomeVolumeBindingBase includedHomeBinding;

  @Bindable
  protected HomeViewModel homeViewModel;

  @Bindable
  protected HomeProgramsViewModel homeProgramsViewModel;

  @Bindable
  protected HomeFeaturesViewModel homeFeaturesViewModel;

  protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageSwitcher imageSwitcher, FloatingActionButton fabOne, FloatingActionButton fabTwo,
      TextSwitcher titleSwitcher, AppCompatTextView titleView, FloatingActionButton fabThree,
      MaterialButton actionButton, FloatingActionButton fabFour, VolumeMeterBarLayout volumeMeter,
      HomeVolumeBindingBase includedHomeBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSwitcher = imageSwitcher;
    this.fabOne = fabOne;
    this.fabTwo = fabTwo;
    this.titleSwitcher = titleSwitcher;
    this.titleView = titleView;
    this.fabThree = fabThree;
    this.actionButton = actionButton;
    this.fabFour = fabFour;
    this.volumeMeter = volumeMeter;
    this.includedHomeBinding = includedHomeBinding;
    // Registering the included volume binding makes its pending bindings run together with this
    // header's.
    setContainedBinding(this.includedHomeBinding);
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  public abstract void setHomeProgramsViewModel(@Nullable HomeProgramsViewModel homeProgramsViewModel);

  public abstract void setHomeFeaturesViewModel(@Nullable HomeFeaturesViewModel homeFeaturesViewModel);
}
