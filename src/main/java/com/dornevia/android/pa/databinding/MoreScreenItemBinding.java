/*
 * Concrete binding for a more-screen list item whose layout holds a single card view. A dirty-flag
 * word tracks pending work: invalidateAll sets it and executeBindings clears it, with
 * hasPendingBindings reporting whether it is nonzero. A MoreScreenItem is accepted through
 * setVariable under one variable ID, and there are no includes or ID-mapped views.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.router.home.MoreScreenItem;
import com.dornevia.ui.catalog.components.CardView;

public class MoreScreenItemBinding extends MoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MoreScreenItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot from the tagged views; with no includes or ID map, slot 0
        // holds the card view the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags under the object's lock, the same lock invalidateAll and
            // hasPendingBindings take.
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2, making hasPendingBindings true; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the variable ID this binding accepts for the item; any other ID returns false,
        // telling the caller the variable was not handled.
        if (9 == variableId) {
            this.setItem((MoreScreenItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable MoreScreenItem Item) {
    }

    private MoreScreenItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView)bindings[0]);
        // The card's layout tag is cleared, and setRootTag then tags the root with this binding.
        // invalidateAll marks the first pass as pending.
        this.cardView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
