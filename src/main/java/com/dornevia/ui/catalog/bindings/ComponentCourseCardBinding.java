/*
 * Gives typed access to the five views of the component_course_card layout: an image, three texts
 * and a progress bar. Callers use the three-argument inflate, which adds the default binding
 * component and delegates to the four-argument form. That form hands the layout id to
 * inflateInternal, which returns the concrete binding. Both inflate methods need a non-null
 * parent, and no one-argument inflate or bind is offered.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for component_course_card (a CourseCard). Its layout is a merge, inflated into the component itself.
 */
public abstract class ComponentCourseCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView articlesSize;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the views already found in the inflated layout; the fields are final, so each reference
   * stays fixed for the binding's life.
   */
  protected ComponentCourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage,
      AppCompatTextView title,
      AppCompatTextView caption,
      AppCompatTextView articlesSize,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.title = title;
    this.caption = caption;
    this.articlesSize = articlesSize;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ComponentCourseCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns the app-wide binding component, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentCourseCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<ComponentCourseCardBinding>inflateInternal(inflater, R.layout.component_course_card, root, attachToRoot, component);
  }
}
