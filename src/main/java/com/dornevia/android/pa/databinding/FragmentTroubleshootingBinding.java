/*
 * Exposes the app bar, close icon, root coordinator, scroll view, toolbar and content container of
 * the troubleshooting layout, and inflates the layout through the data binding library. No
 * bindable variable is declared, so the views are driven from outside the binding. Both inflate
 * overloads meet in inflateInternal; the shorter one supplies the default binding component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_troubleshooting: a toolbar with a close button over a scrolling container
 * that the layout renderer fills.
 */
public abstract class FragmentTroubleshootingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView closeFcgImageView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final LinearLayout troubleshootContainer;

  /**
   * The concrete subclass passes the views in, and each is stored once in a final field. The local
   * field count goes to ViewDataBinding unchanged.
   */
  protected FragmentTroubleshootingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView closeFcgImageView, CoordinatorLayout rootLayout,
      NestedScrollView scrollView, Toolbar toolbarView, LinearLayout troubleshootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.closeFcgImageView = closeFcgImageView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbarView = toolbarView;
    this.troubleshootContainer = troubleshootContainer;
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads reach this call, which inflates fragment_troubleshooting and returns the
    // generated subclass.
    return ViewDataBinding.<FragmentTroubleshootingBinding>inflateInternal(inflater, R.layout.fragment_troubleshooting, root, attachToRoot, component);
  }
}
