/*
 * Abstract data-binding base for a courses screen with four RecyclerViews under one toolbar. The
 * constructor takes every mapped view but keeps only the four lists and the toolbar in final
 * fields. Two inflate overloads load the fragment_fcg_courses layout, the shorter one with the
 * default binding component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevia.pa.R;

public abstract class FragmentFcgCoursesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final RecyclerView fourthRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional: four share RecyclerView and four share AppCompatTextView, so a
   * subclass passing two of them swapped would still compile but fill the wrong fields.
   */
  protected FragmentFcgCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView firstRecyclerView, NestedScrollView scrollView,
      AppCompatTextView subtitle1, RecyclerView secondRecyclerView, AppCompatTextView subtitle2,
      RecyclerView thirdRecyclerView, AppCompatTextView subtitle3, AppCompatTextView subtitle4,
      RecyclerView fourthRecyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.fourthRecyclerView = fourthRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFcgCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFcgCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflateInternal, which inflates
    // fragment_fcg_courses and returns the binding for it.
    return
        ViewDataBinding.<FragmentFcgCoursesBinding>inflateInternal(inflater, R.layout.fragment_fcg_courses, root, attachToRoot, component);
  }
}
