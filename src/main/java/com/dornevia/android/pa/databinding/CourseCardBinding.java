/*
 * Abstract binding that exposes one CourseCard view, which a subclass sets through the
 * constructor. The three-argument inflate delegates to the four-argument one with the default
 * binding component. That overload asks the data binding library to inflate fcg_courses_item and
 * build the matching subclass.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.CourseCard;

/**
 * Binding for fcg_courses_item: one course card.
 */
public abstract class CourseCardBinding extends ViewDataBinding {
  @NonNull
  public final CourseCard courseCard;

  protected CourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CourseCard courseCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseCard = courseCard;
  }

  @NonNull
  public static CourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the library's generic result typed as CourseCardBinding; root and attachToRoot go
    // straight to layout inflation.
    return ViewDataBinding.<CourseCardBinding>inflateInternal(inflater, R.layout.fcg_courses_item, root, attachToRoot, component);
  }
}
