/*
 * Holds typed references to four views of the appearance theme item layout and creates that
 * binding through data binding inflation. Callers use either inflate overload; the one-argument
 * form passes the default binding component, and both return a root that is not attached to any
 * parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public abstract class AppearanceThemeItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView themeIcon;

  @NonNull
  public final ConstraintLayout themeContainer;

  @NonNull
  public final AppCompatTextView themeName;

  protected AppearanceThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, CardView themeItem, AppCompatImageView themeIcon,
      ConstraintLayout themeContainer, AppCompatTextView themeName) {
    // The base constructor records the component, the root view and how many observable local
    // fields the binding tracks; the view arguments are then assigned unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.themeIcon = themeIcon;
    this.themeContainer = themeContainer;
    this.themeName = themeName;
  }

  @NonNull
  public static AppearanceThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppearanceThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToParent false returns a detached root, so the caller must
    // add it to a container itself.
    return ViewDataBinding.<AppearanceThemeItemBinding>inflateInternal(inflater, R.layout.appearance_theme_item, null, false, component);
  }
}
