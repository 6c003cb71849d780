/*
 * Declares the view holder for the fragment_ssl_tagging layout, exposing its two lists, header,
 * app bar, progress indicator, next button, a constraint Group and the included toolbar binding.
 * Unlike the parentless layouts, its inflate overloads take a parent and an attach flag. The
 * three-argument form fills in DataBindingUtil's default component. It declares no bindable
 * variable, so the code holding the binding drives the views directly.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public abstract class FragmentSslTaggingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sslList;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView environmentsList;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MaterialButton next;

  /**
   * A ConstraintLayout Group applies visibility to every view it references, so changing sslGroup
   * shows or hides those views together.
   */
  @NonNull
  public final Group sslGroup;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The title text and nested scroll container are passed in but not stored, so they can be
   * reached only through the view tree.
   */
  protected FragmentSslTaggingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sslList, AppCompatTextView headerText, AppBarLayout appBar,
      RecyclerView environmentsList, AppCompatTextView titleText, ProgressBar loadingIndicator,
      MaterialButton next, NestedScrollView nestedScrollContainer,
      Group sslGroup, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sslList = sslList;
    this.headerText = headerText;
    this.appBar = appBar;
    this.environmentsList = environmentsList;
    this.loadingIndicator = loadingIndicator;
    this.next = next;
    this.sslGroup = sslGroup;
    this.toolbar = toolbar;
    // Must follow the field assignment, since it registers the stored toolbar reference as a child
    // binding of this one.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentSslTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent; with false, parent only supplies
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSslTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSslTaggingBinding>inflateInternal(inflater, R.layout.fragment_ssl_tagging, parent, attachToParent, component);
  }
}
