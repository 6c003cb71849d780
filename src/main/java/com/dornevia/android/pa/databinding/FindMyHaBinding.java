/*
 * Binds a layout whose only mapped view is the root ConstraintLayout and which has no expressions
 * to evaluate. The public constructor has mapBindings collect that one view, and the private
 * constructor hands it to the base class, clears its tag and schedules a first rebind.
 * invalidateAll sets dirty bit 0x2, and executeBindings only clears the bits, so the view model
 * this binding accepts is never read.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FindMyHaBinding extends FindHaOnMapBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FindMyHaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the array that mapBindings fills, and slot 0 holds the root; both
        // static tables are null because there are no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the one id accepted, but setViewModel ignores its argument, so this
        // branch only reports success; every other id returns false.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private FindMyHaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = -1L;


}
