/*
 * Abstract data binding for the sound menu layout: a drag-to-close container, a pager, a recycler
 * view for menu entries and an included toolbar. It also holds a bindable SoundMenuViewModel that
 * subclasses set through setViewModel. The constructor links the toolbar binding as contained so
 * its rebinds route through this one.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.android.pa.controls.draggableview.DragToCloseLayout;
import com.dornevia.android.pa.ui.soundmenu.SoundMenuViewModel;
import com.dornevia.ui.catalog.components.VerticalTextView;

public abstract class SoundMenuBinding extends ViewDataBinding {

  @NonNull
  public final DragToCloseLayout draggableView;

  @NonNull
  public final ViewPager2 soundMenuPager;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView soundMenuRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Written by the subclass's setViewModel and read at the start of each binding pass; it may be
   * null.
   */
  @Bindable
  protected SoundMenuViewModel mViewModel;

  protected SoundMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragToCloseLayout draggableView, View space, VerticalTextView exitDemoMode,
      ViewPager2 soundMenuPager, ConstraintLayout container, RecyclerView menuList,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draggableView = draggableView;
    this.soundMenuPager = soundMenuPager;
    this.container = container;
    // The constructor parameter menuList is stored here, so callers find the list under
    // soundMenuRecyclerView.
    this.soundMenuRecyclerView = menuList;
    this.toolbarView = toolbar;
    // Registers the toolbar binding as contained so its rebind requests go through this binding.
    setContainedBinding(this.toolbarView);
  }

  public abstract void setViewModel(@Nullable SoundMenuViewModel viewModel);
}
