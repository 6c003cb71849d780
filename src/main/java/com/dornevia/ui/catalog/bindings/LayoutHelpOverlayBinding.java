/*
 * Gives typed access to the views of the layout_help_overlay layout: a ViewPager2, a LinearLayout,
 * a WormPageIndicator, and previous and next image views. Construction runs through inflate, whose
 * overloads narrow to the deprecated four-argument form that calls inflateInternal with the layout
 * id. The other path is bind, for a view already inflated from that layout.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornevia.ui.catalog.R;
import com.dornevia.ui.catalog.components.WormPageIndicator;

/**
 * Binding for layout_help_overlay (the HelpOverlayFragment: pager, indicator and paging buttons).
 */
public abstract class LayoutHelpOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 helpViewPager;

  @NonNull
  public final LinearLayout indicatorParent;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final WormPageIndicator wormDotsIndicator;

  @NonNull
  public final AppCompatImageView nextButton;

  /**
   * Parameters arrive in slot order 1 to 5 from the concrete class, which keeps slot 0, the root,
   * to itself.
   */
  protected LayoutHelpOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 helpViewPager,
      LinearLayout indicatorParent,
      AppCompatImageView previousButton,
      WormPageIndicator wormDotsIndicator,
      AppCompatImageView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpViewPager = helpViewPager;
    this.indicatorParent = indicatorParent;
    this.previousButton = previousButton;
    this.wormDotsIndicator = wormDotsIndicator;
    this.nextButton = nextButton;
  }

  @NonNull
  public static LayoutHelpOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHelpOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the type argument fixes the
    // result as this class.
    return ViewDataBinding.<LayoutHelpOverlayBinding>inflateInternal(inflater, R.layout.layout_help_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent and gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  public static LayoutHelpOverlayBinding bind(@NonNull View view) {
    return (LayoutHelpOverlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_help_overlay);
  }
}
