/*
 * Declares the volume bubble's text and icon views as public final fields and inflates its merge
 * layout into a parent through inflateInternal. The implementation fills volumeText from slot 0
 * and volumeIcon from slot 1, in that constructor order. The three-argument inflate only adds the
 * default binding component before delegating.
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
 * Binding for component_volume_bubble (a WadsVolumeBubble). Its layout is a merge, inflated into the component itself.
 */
public abstract class VolumeBubbleBinding extends ViewDataBinding {
  /**
   * Slot 0, found by its layout tag rather than by id.
   */
  @NonNull
  public final AppCompatTextView volumeText;

  @NonNull
  public final AppCompatImageView volumeIcon;

  /**
   * The two view parameters differ in type, so swapping them at a call site fails to compile
   * rather than binding the wrong view.
   */
  protected VolumeBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView volumeText,
      AppCompatImageView volumeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.volumeText = volumeText;
    this.volumeIcon = volumeIcon;
  }

  @NonNull
  public static VolumeBubbleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VolumeBubbleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<VolumeBubbleBinding>inflateInternal(inflater, R.layout.component_volume_bubble, root, attachToRoot, component);
  }
}
