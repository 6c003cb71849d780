/*
 * Gives typed access to the arrow image, the content holder, and the title and description texts
 * in the control_help_overlay_item layout. The three- and one-argument inflate overloads fill in
 * the default binding component. The one-argument form also supplies a null parent without
 * attaching. The deprecated overload then passes the layout id to inflateInternal. bind wraps a
 * view already inflated from the same layout.
 */
package com.dornevia.ui.catalog.bindings;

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
import com.dornevia.ui.catalog.R;

/**
 * Binding for control_help_overlay_item (one page of the HelpOverlayFragment: arrow and bubble).
 */
public abstract class HelpOverlayItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView helpArrow;

  @NonNull
  public final LinearLayout helpContentHolder;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  /**
   * The root view of the layout is not among these fields; the concrete class keeps it privately.
   */
  protected HelpOverlayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView helpArrow,
      LinearLayout helpContentHolder,
      AppCompatTextView title,
      AppCompatTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpArrow = helpArrow;
    this.helpContentHolder = helpContentHolder;
    this.title = title;
    this.description = description;
  }

  @NonNull
  public static HelpOverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The result is attached to root only when attachToRoot is true; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpOverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpOverlayItemBinding>inflateInternal(inflater, R.layout.control_help_overlay_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelpOverlayItemBinding bind(@NonNull View view) {
    // Returns the binding cast to this type, resolved with the default binding component.
    return (HelpOverlayItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.control_help_overlay_item);
  }
}
