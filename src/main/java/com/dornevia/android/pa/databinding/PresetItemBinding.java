/*
 * Holds the four views of preset_item as public final fields and inflates the layout with the
 * default binding component; the data-binding library creates the concrete subclass that fills
 * them.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

/**
 * Binding of preset_item: one equalizer preset, its picture over its name.
 */
public abstract class PresetItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout presetItem;

  @NonNull
  public final LinearLayout presetLayout;

  @NonNull
  public final AppCompatImageView presetImageView;

  @NonNull
  public final AppCompatTextView presetName;

  /**
   * Called by a subclass with the views already found; it stores them and passes the local field
   * count to ViewDataBinding unchanged.
   */
  protected PresetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout presetItem, LinearLayout presetLayout, AppCompatImageView presetImageView,
      AppCompatTextView presetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetItem = presetItem;
    this.presetLayout = presetLayout;
    this.presetImageView = presetImageView;
    this.presetName = presetName;
  }

  @NonNull
  public static PresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root during inflation; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<PresetItemBinding>inflateInternal(inflater, R.layout.preset_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
