/*
 * Declares typed handles to the views of the fragment_article layout and inflates that layout
 * through data binding. The subclass maps the views out of the inflated tree and passes them in,
 * and the four final view fields are set once in the constructor, so callers read them directly
 * after inflate returns.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.ProgressIndicatorStep;

public abstract class ArticleBinding extends ViewDataBinding {
  @NonNull
  public final ProgressIndicatorStep progressStep;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 articlePager;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * each view in its field.
   */
  protected ArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressIndicatorStep progressStep, Toolbar toolbar, ConstraintLayout rootLayout,
      ViewPager2 articlePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressStep = progressStep;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.articlePager = articlePager;
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that set none get the same result as
    // the deprecated overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_article with the given parent and attach choice and
    // returns the binding created for that tree.
    return ViewDataBinding.<ArticleBinding>inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, component);
  }
}
