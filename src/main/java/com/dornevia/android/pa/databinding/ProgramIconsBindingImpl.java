/*
 * Binds a LinearLayout root containing a ConstraintLayout parent and nine IconShield items into
 * IconPageLayoutBinding. The layout has no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings share a dirty flag that only ever records the
 * invalidateAll bit. A binding pass just clears that flag.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.pa.R;

public class ProgramIconsBindingImpl extends IconPageLayoutBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is the root, so the parent
        // and the nine items fill indices 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.programIconParent, 1);
        sViewsWithIds.put(R.id.programIconItem0, 2);
        sViewsWithIds.put(R.id.programIconItem1, 3);
        sViewsWithIds.put(R.id.programIconItem2, 4);
        sViewsWithIds.put(R.id.programIconItem3, 5);
        sViewsWithIds.put(R.id.programIconItem4, 6);
        sViewsWithIds.put(R.id.programIconItem5, 7);
        sViewsWithIds.put(R.id.programIconItem6, 8);
        sViewsWithIds.put(R.id.programIconItem7, 9);
        sViewsWithIds.put(R.id.programIconItem8, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProgramIconsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-slot array using the index
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProgramIconsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks; slots 2 to 10
        // become the nine icon items and slot 1 becomes the parent layout.
        super(bindingComponent, root, 0
            , (com.dornevia.ui.catalog.components.IconShield) bindings[2]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[3]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[4]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[5]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[6]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[7]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[8]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[9]
            , (com.dornevia.ui.catalog.components.IconShield) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag data binding reads while mapping, then setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first binding pass.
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
            // Reports pending work while any dirty bit remains, which holds from construction
            // until executeBindings runs.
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
        // No LiveData or observable is registered, so no change callback can apply here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
