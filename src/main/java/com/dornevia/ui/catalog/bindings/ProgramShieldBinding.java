/*
 * Declares the three views of the program-shield merge layout, a background view, an icon and a
 * title, as public final fields. Its inflate methods put that layout into a parent through
 * inflateInternal. The three-argument inflate only adds the default binding component, and the
 * four-argument one is marked deprecated. The subclass supplies the views in constructor order, so
 * that order must match its slot numbering.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for component_program_shield (a ProgramShield). Its layout is a merge, inflated into the component itself.
 */
public abstract class ProgramShieldBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shieldBackground;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes zero.
   */
  protected ProgramShieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shieldBackground,
      AppCompatImageView icon,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shieldBackground = shieldBackground;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ProgramShieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramShieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<ProgramShieldBinding>inflateInternal(inflater, R.layout.component_program_shield, root, attachToRoot, component);
  }
}
