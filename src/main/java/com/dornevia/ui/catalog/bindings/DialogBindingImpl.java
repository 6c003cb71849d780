/*
 * Concrete binding for component_dialog. The public constructor fills five slots from the inflated
 * view. The private one casts them into the parent's fields, links the binding to the root and
 * schedules a first rebind. One dirty bit records that pending rebind; with no variables and
 * nothing observed, executing it only clears the bit.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_dialog, with no variables and nothing observed.
 */
public class DialogBindingImpl extends com.dornevia.ui.catalog.bindings.DialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included binding layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The secondaryButton and mainButton ids map to slots 3 and 4, matching the casts to
        // AppCompatButton below.
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.dialogText, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.dialogTitle, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.secondaryButton, 3);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.mainButton, 4);
    }

    public DialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 dialogLayout, 1 dialogText, 2 dialogTitle, 3 secondaryButton, 4 mainButton. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting throws ClassCastException if the layout changes a view's type, for example a
        // button that is no longer an AppCompatButton.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        this.dialogLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the lock covers only the flag write.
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
        // Ignores both arguments and reports true, as there is nothing to set.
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
