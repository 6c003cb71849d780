/*
 * Holds the three views of the item_ssl_tag row as public final fields and inflates that layout
 * through the data-binding library, which builds the concrete subclass and hands the views to the
 * protected constructor.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

/**
 * Data-binding base of item_ssl_tag, one Sound Sense tag row: the row layout, its icon (the arrow
 * the tag lists rotate) and its label.
 */
public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Called only from a subclass constructor; the local field count goes to ViewDataBinding
   * unchanged and the three views are stored as given.
   */
  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, AppCompatImageView arrow, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.arrow = arrow;
    this.label = label;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the row is also added to root as
    // it is inflated.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.item_ssl_tag, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
