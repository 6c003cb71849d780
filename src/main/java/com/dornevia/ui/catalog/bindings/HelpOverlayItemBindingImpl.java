/*
 * Concrete binding for control_help_overlay_item. Five views are located: four go to the parent's
 * public fields, and the FrameLayout root stays in a private field. The binding is then linked to
 * the root, and a first rebind is requested. A single dirty bit tracks that request, and since
 * nothing is bound, running it only clears the bit.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of control_help_overlay_item, with no variables and nothing observed.
 */
public class HelpOverlayItemBindingImpl extends com.dornevia.ui.catalog.bindings.HelpOverlayItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots 1 to 4; slot 0, the FrameLayout root, has no
        // entry.
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.helpArrow, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.helpContentHolder, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.title, 3);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.description, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HelpOverlayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 mboundView0, 1 helpArrow, 2 helpContentHolder, 3 title, 4 description. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HelpOverlayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is left out of this call because the parent has no field for it.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Kept privately so its tag can be cleared; setRootTag then links the binding to this
        // root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Example: right after construction the value is 1, so this returns true; after
        // executeBindings it is 0, and the method returns false.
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
        // There are no observed fields, so no change notification triggers a rebind.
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
