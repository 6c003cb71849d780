/*
 * Abstract data-binding base for the home screen layout. It exposes two included sub-bindings (a
 * header and a toolbar), a content ConstraintLayout, a program RecyclerView, a StreamingIndicator
 * and a focus-holder view. Five bindable view models sit in protected fields, each set through an
 * abstract setter that the concrete subclass implements. The constructor registers both included
 * bindings as contained, so they are tied to this binding's lifecycle and rebinding.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.android.pa.ui.home.BatteryViewModel;
import com.dornevia.android.pa.ui.home.HomeFeaturesViewModel;
import com.dornevia.android.pa.ui.home.HomeProgramsViewModel;
import com.dornevia.android.pa.ui.home.HomeViewModel;
import com.dornevia.android.pa.ui.home.StreamingViewModel;
import com.dornevia.ui.catalog.components.StreamingIndicator;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * A separate binding object for the included header layout, not a plain view. It is registered
   * with setContainedBinding in the constructor.
   */
  @NonNull
  public final HomeHeaderBinding homeCardInclude;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView programSelector;

  @NonNull
  public final StreamingIndicator streamingIndicator;

  @NonNull
  public final HomeToolbarBinding toolbar;

  @NonNull
  public final View focusHolder;

  @Bindable
  protected HomeViewModel mHomeViewModel;

  @Bindable
  protected BatteryViewModel mBatteryViewModel;

  @Bindable
  protected HomeProgramsViewModel mHomeProgramsViewModel;

  @Bindable
  protected StreamingViewModel mStreamingViewModel;

  @Bindable
  protected HomeFeaturesViewModel mHomeFeaturesViewModel;

  /**
   * Arguments are stored in declaration order. The two included bindings are each registered as
   * contained right after they are assigned.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeHeaderBinding homeCardInclude, ConstraintLayout contentLayout, RecyclerView programSelector,
      StreamingIndicator streamingIndicator, HomeToolbarBinding toolbar, View focusHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeCardInclude = homeCardInclude;
    // Links the included binding to this one, so the framework can propagate binding work and
    // lifecycle state from parent to child.
    setContainedBinding(this.homeCardInclude);
    this.contentLayout = contentLayout;
    this.programSelector = programSelector;
    this.streamingIndicator = streamingIndicator;
    this.toolbar = toolbar;
    // Registers the toolbar binding as contained by this one, the same way as homeCardInclude.
    setContainedBinding(this.toolbar);
    this.focusHolder = focusHolder;
  }

  /**
   * The five setters are abstract. Storing each model and requesting a rebind is the concrete
   * subclass's job.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  public abstract void setBatteryViewModel(@Nullable BatteryViewModel batteryViewModel);

  public abstract void setHomeProgramsViewModel(
      @Nullable HomeProgramsViewModel homeProgramsViewModel);

  public abstract void setStreamingViewModel(@Nullable StreamingViewModel streamingViewModel);

  public abstract void setHomeFeaturesViewModel(
      @Nullable HomeFeaturesViewModel homeFeaturesViewModel);
}
