/*
 * Binds the troubleshooting layout: a root coordinator layout plus five views found by id, with no
 * variables and no observed fields. The static id table places each view in a six-slot array built
 * by mapBindings, and the constructor hands those slots to the parent in the order it expects. A
 * rebind only resets the dirty flags.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TroubleshootBindingImpl extends FragmentTroubleshootingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to a slot: slots 1 to 5 are filled by id lookup, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.pa.R.id.scrollView, 1);
        sViewsWithIds.put(com.dornevia.pa.R.id.troubleshootContainer, 2);
        sViewsWithIds.put(com.dornevia.pa.R.id.appbar, 3);
        sViewsWithIds.put(com.dornevia.pa.R.id.toolbarView, 4);
        sViewsWithIds.put(com.dornevia.pa.R.id.closeFcgImageView, 5);
    }

    private long mDirtyFlags = -1L;
    public TroubleshootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TroubleshootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: app bar 3, close image
        // 5, root 0, scroll view 1, toolbar 4, container 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Only the root was found by binding tag, so it is the only tag to clear; the other views
        // were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stays set until executeBindings resets it to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
