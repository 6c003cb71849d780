/*
 * Holds the toolbar, course image and article list of the course details layout, and inflates it
 * through the data binding library. Both inflate methods end in inflateInternal; the shorter one
 * fills in the default binding component, which the deprecated overload takes as an argument. No
 * bindable variable is declared, so callers fill the views directly.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.pa.R;

/**
 * Binding of fragment_course_details: the course picture and its article list under a toolbar.
 */
public abstract class FragmentCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final AppCompatImageView courseImageView;

  @NonNull
  public final RecyclerView courseDetailsRecyclerView;

  /**
   * The concrete subclass finds the views and passes them in. Each is stored once in a final
   * field.
   */
  protected FragmentCourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbarView, AppCompatImageView courseImageView, RecyclerView courseDetailsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarView = toolbarView;
    this.courseImageView = courseImageView;
    this.courseDetailsRecyclerView = courseDetailsRecyclerView;
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged with the layout id, and root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<FragmentCourseDetailsBinding>inflateInternal(inflater, R.layout.fragment_course_details, root, attachToRoot, component);
  }
}
