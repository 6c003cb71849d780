/*
 * Binds a scroll view that holds a RecyclerView and a logo image, with no variables; the only
 * dynamic work is a one-time setup of the RecyclerView. invalidateAll, called by the constructor,
 * sets bit 0x1. When executeBindings sees that bit, it marks the list as fixed-size and applies
 * the small_divider drawable through the catalog's divider adapter.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class ScrollableListBinding extends MoreFragmentBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the logo needs this table; slots 0 and 1, the scroll view and the RecyclerView, are
        // located without it.
        sViewsWithIds.put(R.id.dornevia_logo, 2);
    }

    public ScrollableListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing else sets bit 0x1, so this setup runs again only when invalidateAll is called
        // again.
        if ((dirtyFlags & 0x1L) != 0) {
            this.recyclerView.setHasFixedSize(true);
            com.dornevia.ui.catalog.binding.RecyclerBindingAdapters.bindDivider(this.recyclerView, null, getDrawableFromResource(this.recyclerView, R.drawable.small_divider));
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, yet any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    private ScrollableListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits start set; the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;


}
