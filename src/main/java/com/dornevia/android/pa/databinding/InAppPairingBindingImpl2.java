/*
 * Binds a layout with a root constraint layout, an app bar that hosts an included toolbar layout,
 * and nine views found by id, and folds the included toolbar binding into its own dirty tracking.
 * Static tables tell mapBindings where each view goes in a twelve-slot array: slot 0 is the root,
 * slot 1 the app bar, slot 2 the included toolbar binding, and slots 3 to 11 the views found by
 * id. Invalidation, pending checks, execution and the lifecycle owner are each passed on to the
 * included toolbar binding, so it rebinds together with this one.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InAppPairingBindingImpl2 extends PairingNoHaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set at creation, so a rebind counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    static {
        // Twelve entries, one for each slot of the bindings array built by mapBindings; only slot
        // 1 has an include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 includes the toolbar layout, and the include's binding is placed in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_full_screen_dialog"},
            new int[] {2},
            new int[] {com.dornevia.pa.R.layout.toolbar_full_screen_dialog});
        // Ids map to slots 3 to 11; this table finds views that carry an id but no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.pa.R.id.noHATitle, 3);
        sViewsWithIds.put(com.dornevia.pa.R.id.text1, 4);
        sViewsWithIds.put(com.dornevia.pa.R.id.body1, 5);
        sViewsWithIds.put(com.dornevia.pa.R.id.text2, 6);
        sViewsWithIds.put(com.dornevia.pa.R.id.body2, 7);
        sViewsWithIds.put(com.dornevia.pa.R.id.text3, 8);
        sViewsWithIds.put(com.dornevia.pa.R.id.body3, 9);
        sViewsWithIds.put(com.dornevia.pa.R.id.needMoreHelp, 10);
        sViewsWithIds.put(com.dornevia.pa.R.id.searchAgain, 11);
    }
    public InAppPairingBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InAppPairingBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable local field, the included toolbar binding at local
        // field id 0, which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.dornevia.android.pa.databinding.HeaderBinding) bindings[2]
            );
        // Clears the binding tags on the two tagged views after lookup, so the tags are free for
        // other use.
        this.appBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag for a full invalidation, and onToolbarChanged uses 0x1, so the
                // two never overlap.
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated as well; otherwise it would keep its old bound state
        // after a full rebind.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included toolbar also counts, even when this binding's own flags
        // are 0.
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 sets the view model; any other id returns false.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel ViewModel) {
        // The layout binds no expressions to the view model.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar. Unknown ids are ignored and report no
                // change.
                return onToolbarChanged((com.dornevia.android.pa.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(com.dornevia.android.pa.databinding.HeaderBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORs in bit 0x1, so a toolbar change adds to the flags already pending
                        // rather than replacing them. Returning true asks for a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included toolbar's bindings after clearing this binding's flags, so its pending
        // changes are applied in the same pass.
        executeBindingsOn(toolbarHolder);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included binding follows the same lifecycle owner as this one.
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }
}
