/*
 * Binds a layout whose only view is a MaterialButton in slot 0, with no includes and no id-only
 * views. Its view model setter stores nothing, so executeBindings has no expressions to apply and
 * only clears the pending bits.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonBinding extends ButtonIconOutlinedBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The value is -1 until the constructor's invalidateAll sets it to 2. Any non-zero value makes
   * hasPendingBindings return true.
   */
  private long pendingBindings = -1;

  public MaterialButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits is the whole pass; nothing is read from or written to the button.
    synchronized(this) {
      pendingBindings = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingBindings != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2 is the only bit this class ever sets.
      pendingBindings = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change can mark a bit.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 9 is accepted. Any other id returns false.
      if (9 == variableId) {
        setViewModel((com.dornevia.android.pa.layoutengine.models.LayoutItem.ImageButtonItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevia.android.pa.layoutengine.models.LayoutItem.ImageButtonItem ViewModel) {
  }

  private MaterialButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields; the button comes from slot 0 of the mapped array.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[0]
        );
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
