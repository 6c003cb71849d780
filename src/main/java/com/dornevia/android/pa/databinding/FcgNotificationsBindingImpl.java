/*
 * Binds the fragment_fcg_notifications layout, which declares no binding variables. mapBindings
 * finds the views once, and the dirty flag only records whether a pass is pending; executeBindings
 * clears it and writes nothing.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.ListItem;

public class FcgNotificationsBindingImpl extends FcgNotificationsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbarView, 2);
    sViewsWithIds.put(R.id.listItem, 3);
  }
  /**
   * Root ConstraintLayout from slot 0, kept here because FcgNotificationsBinding has no root
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public FcgNotificationsBindingImpl(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    );
  }

  private FcgNotificationsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes the app bar from slot 1, the list item from slot 3 and the toolbar from slot 2,
    // matching the id table above.
    super(
        bindingComponent,
        root,
        0,
        (AppBarLayout) bindings[1],
        (ListItem) bindings[3],
        (Toolbar) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag links the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 1 is the only flag. hasPendingBindings reports true until executeBindings resets it
      // to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId
  ) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
