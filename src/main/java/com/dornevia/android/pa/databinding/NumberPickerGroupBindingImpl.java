/*
 * Binds a layout with several root views: a label, a switch, a group and two number pickers, all
 * found by binding tag across the roots. Construction maps a five-slot array over every root,
 * clears the lookup tags, tags the roots and schedules a rebind. No variables or fields are bound,
 * so executeBindings only clears the dirty flags.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NumberPickerGroupBindingImpl extends MockToggleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public NumberPickerGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks each root in the array, so views from all the roots land in the five
        // slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private NumberPickerGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. Slot 0 is the label, slot 1 the switch, slot 2
        // the group, and slots 3 and 4 the pickers.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.dornevia.android.pa.ui.views.NumberPicker) bindings[4]
            , (com.dornevia.android.pa.ui.views.NumberPicker) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // Each of the five views was found by its binding tag, so each tag is cleared after
        // lookup.
        this.toggle.setTag(null);
        this.firstPicker.setTag(null);
        this.secondPicker.setTag(null);
        this.settingsGroup.setTag(null);
        this.label.setTag(null);
        // Tags every root, not only the first, so each root can be traced back to this binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There is no id to check, so this returns true for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
