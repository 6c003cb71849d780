/*
 * Binds the article item layout, which has no variables, so the dirty flags only record whether a
 * rebind was requested. The public constructor walks the inflated tree with mapBindings into three
 * slots: the root scroll view at 0, the container at 1 and the button at 2. The private
 * constructor casts these slots into the base fields, tags the root with this binding and
 * invalidates. executeBindings then only resets the flags.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class ArticleItemBindingImpl extends ArticleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the id table starts at 1, and mapBindings is given an array size of
    // 3.
    sViewsWithIds.put(R.id.articleContainer, 1);
    sViewsWithIds.put(R.id.nextButton, 2);
  }

  /**
   * All bits set at creation, so the binding reports pending work until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ArticleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1 and the 1 set by
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  private ArticleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        );
    // Clears the inflation tag on the root before setRootTag stores this binding there, so it can
    // later be found from the view.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
