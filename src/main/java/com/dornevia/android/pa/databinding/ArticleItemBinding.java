/*
 * Declares the view holder for R.layout.article_item, holding the scroll view, the LinearLayout
 * container inside it and a MaterialButton in final fields that the constructor sets once. Callers
 * get an instance through inflate. The three-argument form adds DataBindingUtil's default
 * component and delegates to the four-argument form, which passes the layout id, parent and attach
 * flag to ViewDataBinding.inflateInternal.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public abstract class ArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout articleContainer;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
   * sub-objects from it.
   */
  protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout articleContainer, MaterialButton nextButton, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleContainer = articleContainer;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ArticleItemBinding>inflateInternal(inflater, R.layout.article_item, parent, attachToParent, component);
  }
}
