/*
 * Concrete data binding for an included toolbar layout, extending HomeToolbarBinding. It maps four
 * child views by id plus the root Toolbar into a five-slot array, then hands them to the
 * superclass. setVariable routes the home and battery view models by variable id to their setters.
 * executeBindings binds no expressions and only clears the dirty flags, so the flags just track
 * whether the first pass has run.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class IncludeToolbarBinding extends HomeToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array; slot 0 is left for the root
        // toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarImage, 1);
        sViewsWithIds.put(R.id.toolbarBatteryIcon, 2);
        sViewsWithIds.put(R.id.toolbarBatteryText, 3);
        sViewsWithIds.put(R.id.homeHelp, 4);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from creation.
     */
    private long mDirtyFlags = -1;

    public IncludeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots cover the root at index 0 and the four ids registered above at indexes 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // No expressions are bound, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            // Replaces the flags with 4 and requests a pass, which then clears them.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids from the generated BR class
        if (7 == variableId) {
            setHomeViewModel((com.dornevia.android.pa.ui.home.HomeViewModel) variable);
        }
        else if (1 == variableId) {
            setBatteryViewModel((com.dornevia.android.pa.ui.home.BatteryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeViewModel HomeViewModel) {
    }
    @Override
    public void setBatteryViewModel(@Nullable com.dornevia.android.pa.ui.home.BatteryViewModel BatteryViewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private IncludeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in index order. Slot 4 is
        // homeHelp, 2 is toolbarBatteryIcon, 3 is toolbarBatteryText and 1 is toolbarImage, as
        // mapped in the static block.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tag that mapBindings used to find the root toolbar. setRootTag then records
        // this binding on the root, and invalidateAll requests the first pass.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
