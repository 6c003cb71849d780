/*
 * Gives typed access to the title, body and close-button views of the component_info_panel layout.
 * A binding comes from one of two paths. The first is inflate, whose shorter overloads fill in a
 * null parent, no attaching, or the default binding component before the deprecated four-argument
 * form calls inflateInternal. The second is bind, which wraps a view already inflated from this
 * layout.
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
 * Binding for component_info_panel (an info panel: title, body and a close button).
 */
public abstract class ComponentInfoPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final AppCompatImageView closeInfoButton;

  @NonNull
  public final AppCompatTextView infoBody;

  protected ComponentInfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView infoTitle,
      AppCompatImageView closeInfoButton,
      AppCompatTextView infoBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTitle = infoTitle;
    this.closeInfoButton = closeInfoButton;
    this.infoBody = infoBody;
  }

  /**
   * The parent may be null here; the concrete binding is built from one root view.
   */
  @NonNull
  public static ComponentInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentInfoPanelBinding>inflateInternal(inflater, R.layout.component_info_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result stays detached, and the layout's root is inflated without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Casts to this type; the view must come from component_info_panel, the layout id passed.
   */
  public static ComponentInfoPanelBinding bind(@NonNull View view) {
    return (ComponentInfoPanelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_info_panel);
  }
}
