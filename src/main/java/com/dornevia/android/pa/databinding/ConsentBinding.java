/*
 * Abstract data-binding base for the consent screen. It exposes the divider, progress indicator,
 * toolbar, content layout and view pager as public final views, holds the bindable view model, and
 * leaves setViewModel to a subclass.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.android.pa.ui.consent.ConsentViewModel;
import com.dornevia.ui.catalog.components.ProgressIndicatorStep;

public abstract class ConsentBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressIndicatorStep progressConsent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPagerConsent;

  /**
   * Protected and bindable so a subclass can read it when rebinding and notify observers when it
   * changes.
   */
  @Bindable
  protected ConsentViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields.
   */
  protected ConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, ProgressIndicatorStep progressConsent, Toolbar toolbar,
      ConstraintLayout contentLayout, ViewPager2 viewPagerConsent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.progressConsent = progressConsent;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.viewPagerConsent = viewPagerConsent;
  }

  /**
   * Takes a nullable model; how it is bound is left to the subclass.
   */
  public abstract void setViewModel(@Nullable ConsentViewModel viewModel);
}
