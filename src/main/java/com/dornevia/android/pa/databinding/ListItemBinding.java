/*
 * Binds course_list_item, which has no variables or expressions, so the dirty-flag cycle only
 * records that a first bind is pending and clears it once executeBindings runs.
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
 * Binding for course_list_item, whose only view is the list item at the root.
 */
public class ListItemBinding extends CourseListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to the single flag 0x1,
   * and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is mapped, and since the id map is empty, slot 0 is the root list item.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dornevia.ui.catalog.components.ListItem) bindings[0]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it from that view.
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
    // No variables exist, so every id is rejected and the value ignored.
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
