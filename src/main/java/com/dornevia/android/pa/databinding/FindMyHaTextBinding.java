/*
 * Binds a loading layout made of a root ConstraintLayout, three TextViews and a
 * LoadingIndicatorView, none of which has an expression. The static id table sends four view ids
 * to array slots 1 to 4, and mapBindings fills a five-slot array with them plus the root in slot
 * 0. The private constructor passes these views on in the base class's parameter order, and
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class FindMyHaTextBinding extends LoadingIndicatorBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These slot numbers are the indexes the private constructor reads; slot 0 is left for the
        // root view.
        sViewsWithIds.put(R.id.searchForHaTitle, 1);
        sViewsWithIds.put(R.id.haToFarAwayText, 2);
        sViewsWithIds.put(R.id.useMapText, 3);
        sViewsWithIds.put(R.id.imgLoading, 4);
    }

    public FindMyHaTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and nothing is stored, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    private FindMyHaTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The order here is not slot order: haToFarAwayText (2) and imgLoading (4) come before
        // searchForHaTitle (1) and useMapText (3), which matches the base constructor's
        // parameters.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (com.dornevia.ui.catalog.components.utils.animation.LoadingIndicatorView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;


}
