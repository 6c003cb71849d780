/*
 * Base binding for the home toolbar. It exposes the toolbar, the help icon, and the battery icon
 * and text as fields, and subclasses implement the two setters that attach a BatteryViewModel and
 * a HomeViewModel. It has no inflate helpers of its own.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.home.BatteryViewModel;
import com.dornevia.android.pa.ui.home.HomeViewModel;

public abstract class HomeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView homeHelp;

  @NonNull
  public final AppCompatImageView toolbarBatteryIcon;

  @NonNull
  public final AppCompatTextView toolbarBatteryText;

  /**
   * Views are handed in by the subclass after the layout is mapped. They are kept in final fields,
   * so they cannot change for the life of the binding.
   */
  protected HomeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppCompatImageView homeHelp, AppCompatImageView toolbarBatteryIcon,
      AppCompatTextView toolbarBatteryText, AppCompatImageView extraIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.homeHelp = homeHelp;
    this.toolbarBatteryIcon = toolbarBatteryIcon;
    this.toolbarBatteryText = toolbarBatteryText;
  }

  public abstract void setBatteryViewModel(@Nullable BatteryViewModel batteryViewModel);

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);
}
