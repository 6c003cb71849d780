/*
 * Binds the icon button layout, whose whole tree is the button itself: mapBindings gets one slot
 * and no id table, so bindings[0] is the root MaterialButton. The only accepted variable id is 9,
 * which setVariable casts to ButtonItem and passes to setModel. setModel stores nothing and sets
 * no flag, so executeBindings has no views to update and only clears the bits left by
 * invalidateAll.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.layoutengine.models.LayoutItem.ButtonItem;

public class FcgButtonIconNormalBindingImpl extends FcgButtonIconNormalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public FcgButtonIconNormalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-invalidation flag, and any nonzero value keeps hasPendingBindings
        // true until executeBindings resets it.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows this binding lacks that variable, while a
    // non-ButtonItem value under id 9 throws ClassCastException at the cast.
    if (9 == variableId) {
      setModel((ButtonItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // The model is accepted but not bound to any view.
  public void setModel(@Nullable ButtonItem Model) {
  }

  private FcgButtonIconNormalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[0]
        );
    // Clears the tag left on the button by inflation before setRootTag attaches this binding to
    // it.
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
