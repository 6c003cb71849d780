/*
 * Concrete binding for component_course_card, built from an array of root views. The public
 * constructor fills five slots by view lookup, and the private one casts them into the parent's
 * fields and finishes setup. A single dirty bit then tracks whether a rebind is due; with no
 * variables and nothing observed, a rebind only clears that bit.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_course_card, with no variables and nothing observed.
 */
public class ComponentCourseCardBindingImpl extends com.dornevia.ui.catalog.bindings.ComponentCourseCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; backgroundImage has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.title, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.caption, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.articlesSize, 3);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.progressBar, 4);
    }

    public ComponentCourseCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots: 0 backgroundImage, 1 title, 2 caption, 3 articlesSize, 4 progressBar. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ComponentCourseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root. The 0 is the count of observed local fields. Each
        // cast throws ClassCastException if the layout holds a different view type at that slot.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Once found, slot 0's tag is cleared. The roots are then linked to this binding, and the
        // rebind is requested last, after every field is set.
        this.backgroundImage.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. It overwrites the all-ones start value, so a new
                // binding reports pending work until executeBindings clears it.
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
