/*
 * Binds a layout of two text views and two Material buttons that has no variables and nothing
 * observed. The binding's only work is to place the four views, clear their tags and keep one
 * pending flag, which executeBindings clears.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonBarBindingImpl extends ButtonBarBindingBase  {

    /**
     * With no included layouts and no views looked up by id, every one of the four slots is filled
     * from tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ButtonBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots are 0 valueText, 1 titleText, 2 decrementButton and 3 incrementButton, matching the casts
        // passed to the base constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Receives the mapped views and passes a local field count of 0, because nothing is observed.
     */
    private ButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // Clears the tags that mapBindings read to place each of the four bound views.
        this.decrementButton.setTag(null);
        this.incrementButton.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        // Links each root view back to this binding, then invalidateAll marks the first bind as
        // pending.
        setRootTag(roots);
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
            // Stays true from construction until executeBindings zeroes the flag, because the
            // field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no view values to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
