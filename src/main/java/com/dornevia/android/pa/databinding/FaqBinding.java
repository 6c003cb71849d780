/*
 * Binds the FAQ fragment layout, which has no binding expressions of its own. It locates the app
 * bar, the recycler view and an included toolbar. It passes the lifecycle owner, invalidation and
 * rebinds through to the toolbar binding. Its own dirty flags only track whether a pass is
 * pending.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevia.pa.R;

public class FaqBinding extends  FaqFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar include sits inside view 1, the app bar, and its binding fills slot 2.
    sIncludes.setIncludes(1
        , new String[] {"layout_toolbar"}
        , new int[] {2}
        , new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new android.util.SparseIntArray();
    // The recycler view has no expression and is found by id into slot 3.
    sViewsWithIds.put(R.id.recyclerViewFaq, 3);
  }

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public FaqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.dornevia.android.pa.databinding.ToolbarBinding) bindings[2]
        );
    this.appBar.setTag(null);
    // The root CoordinatorLayout is not a field of the base class, so this class keeps it itself.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is the invalidate-all bit; nothing reads it beyond making the binding pending.
        mDirtyFlags = 2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included toolbar's own pending work also counts as pending here.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((com.dornevia.android.pa.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onToolbarChanged(com.dornevia.android.pa.databinding.ToolbarBinding Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all this pass needs; the toolbar is executed every time because it
      // tracks its own changes.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }
}
