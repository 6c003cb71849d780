/*
 * Binds the card item layout, whose only mapped view is the root card view, and tracks pending
 * rebinds in one dirty-flag word. Construction maps the view tree, marks the binding dirty and
 * schedules a rebind. executeBindings then only clears the flags, because the item is accepted but
 * nothing reads it.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardItemBindingImpl extends ScannedItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * any nonzero value means a rebind is due.
     */
    private long mDirtyFlags = -1L;
    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree into a one-slot array; slot 0 is the root card view,
        // which the parent constructor receives as cardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dornevia.ui.catalog.components.CardView) bindings[0]
            );
        // Clears the binding tag that mapBindings used to find this view, which frees the tag for
        // other uses.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. After this call hasPendingBindings
                // reports true, since 0x2 is nonzero, until executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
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
        // Only variable id 8 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable was not taken.
        if (8 == variableId) {
            setItem((com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice Item) {
        // The layout binds no expressions to the item.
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
