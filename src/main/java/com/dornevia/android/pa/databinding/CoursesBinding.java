/*
 * Finds eleven views by id (an app bar, a toolbar, a scroll view, four RecyclerViews and four
 * subtitle texts) and hands them to the abstract base constructor. The root at slot 0 is used only
 * to clear its tag and to set the root tag. With no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty bit.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

/**
 * Binding for fragment_fcg_courses: four course lists with their subtitles under a toolbar.
 */
public class CoursesBinding extends FragmentFcgCoursesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots do not pair each list with its subtitle in order. firstRecyclerView at 2 has no
    // subtitle before it, and subtitle4 takes slot 9 ahead of fourthRecyclerView at 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.firstRecyclerView, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.subtitle1, 4);
    sViewsWithIds.put(R.id.secondRecyclerView, 5);
    sViewsWithIds.put(R.id.subtitle2, 6);
    sViewsWithIds.put(R.id.thirdRecyclerView, 7);
    sViewsWithIds.put(R.id.subtitle3, 8);
    sViewsWithIds.put(R.id.subtitle4, 9);
    sViewsWithIds.put(R.id.fourthRecyclerView, 10);
    sViewsWithIds.put(R.id.toolbarView, 11);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CoursesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0 and the eleven ids at 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CoursesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts slots 1 to 11 in order, matching the base constructor's parameters. For example, slot
    // 9 (R.id.subtitle4) must be an AppCompatTextView or the cast throws.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist; every id is refused and its value ignored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
