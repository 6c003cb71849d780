/*
 * Holds the title and message views of the alert box title layout. Both are found once across the
 * merged roots and passed to the base class, with the first root as its own. No variables are
 * declared. The one dirty flag is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, so the cycle only records whether a pass is due.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_alert_box_title, with no variables and nothing observed.
 */
public class ComponentAlertBoxTitleBindingImpl extends com.dornevia.ui.catalog.bindings.ComponentAlertBoxTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id text lands in bindings[1] and becomes the text field; title, in slot 0,
        // has no entry here.
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.text, 1);
    }

    public ComponentAlertBoxTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots: 0 title, 1 text. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ComponentAlertBoxTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tag on the title view that located slot 0, after mapping, so the tag is not
        // left on the view.
        this.title.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag, so hasPendingBindings reports true until executeBindings
                // clears it.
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
