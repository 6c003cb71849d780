/*
 * Finds the bottom sheet's views once, at construction, and hands them to the base class in slot
 * order. Views are located through a static map from view id to slot index. No variables are
 * declared, so the rebind cycle only tracks whether a pass is pending: invalidateAll sets the one
 * dirty flag and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_bottom_sheet, with no variables and nothing observed.
 */
public class BottomSheetBindingImpl extends com.dornevia.ui.catalog.bindings.BottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Shared by every instance. For example, the view with id title goes to slot 1 and so into
        // the title field, while the view with id itemsList goes to slot 4, which the base class
        // holds as list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.title, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.description, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.singleItemContent, 3);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.itemsList, 4);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.negativeButton, 5);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.positiveButton, 6);
    }

    public BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 rootLayout, 1 title, 2 description, 3 singleItemContent, 4 list, 5 negativeButton, 6 positiveButton. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Clears the tag that located the root layout, after the slot array is built, so the tag
        // is not left on the view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so that bind and later lookups on that view return it.
        setRootTag(root);
        // Leaves a pass pending from construction until executeBindings runs.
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
