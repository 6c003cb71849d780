/*
 * Abstract data-binding base for a course list row whose only exposed view is a ListItem. Both
 * inflate overloads end in inflateInternal with the course_list_item layout, and the shorter one
 * supplies the default binding component.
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
import com.dornevia.ui.catalog.components.ListItem;

public abstract class CourseListItemBinding extends ViewDataBinding {
  @NonNull
  public final ListItem listItem;

  protected CourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItem listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
  }

  @NonNull
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater give the row the parent's layout params; attachToRoot decides
    // whether the row is also added to that parent.
    return
        ViewDataBinding.<CourseListItemBinding>inflateInternal(inflater, R.layout.course_list_item, root, attachToRoot, component);
  }
}
