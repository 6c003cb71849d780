/*
 * Abstract data-binding base for the appearance screen. It exposes the app bar, a RecyclerView and
 * an included toolbar binding, and declares a view-model setter for a subclass to implement. Two
 * overloads inflate the fragment_appearance layout, the shorter with the default binding
 * component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevia.android.pa.ui.appearance.AppearanceViewModel;
import com.dornevia.pa.R;

public abstract class FragmentAppearanceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarView;

  protected FragmentAppearanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, AppCompatTextView subtitle,
      ToolbarBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbarView = toolbarView;
    // Marks the toolbar binding as contained in this one, so its rebind requests go through this
    // binding rather than being scheduled on their own.
    setContainedBinding(this.toolbarView);
  }

  /**
   * Left to the concrete binding; this base has no view-model field or getter.
   */
  public abstract void setViewModel(@Nullable AppearanceViewModel viewModel);

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the inflater generates no layout params and attaches nothing, whatever
    // attachToRoot says.
    return
        ViewDataBinding.<FragmentAppearanceBinding>inflateInternal(inflater, R.layout.fragment_appearance, root, attachToRoot, component);
  }
}
