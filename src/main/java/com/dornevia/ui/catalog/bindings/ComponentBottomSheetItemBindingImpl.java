/*
 * Wraps the one ListItem of a bottom sheet row, found once at construction, and runs a rebind
 * cycle with nothing to bind. That single view is the layout root and is located by its tag, so no
 * id map is needed. One dirty flag is set by invalidateAll, read by hasPendingBindings and cleared
 * by executeBindings.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_bottom_sheet_item, with no variables and nothing observed.
 */
public class ComponentBottomSheetItemBindingImpl extends com.dornevia.ui.catalog.bindings.ComponentBottomSheetItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the only slot, 0, is filled by tag rather than by id.
        sViewsWithIds = null;
    }

    public ComponentBottomSheetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 listItem. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ComponentBottomSheetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dornevia.ui.catalog.components.ListItem) bindings[0]
            );
        // The ListItem is both slot 0 and the root, so its lookup tag is cleared here, and
        // setRootTag then stores the binding on it.
        this.listItem.setTag(null);
        setRootTag(root);
        // Marks a pass as pending from the moment the row is built.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
