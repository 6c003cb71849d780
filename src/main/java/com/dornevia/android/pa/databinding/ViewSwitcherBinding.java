/*
 * Wraps a layout whose root is a ViewSwitcher with no ids, variables or observed values. The
 * single mapped slot is the switcher itself, handed to the base class, and executeBindings only
 * clears the invalidate-all flag.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSwitcherBinding extends FragmentSslBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static
    {
        sIncludes = null;
        // Both are null: nothing is included and there are no extra id-only views, so mapBindings
        // fills a one-slot array.
        sViewsWithIds = null;
    }

    public ViewSwitcherBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewSwitcherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, the ViewSwitcher; the 0 declares no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ViewSwitcher) bindings[0]
            );

        // initialize components
        this.viewSwitcher.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the one flag is the whole bind; the switcher itself is never written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
