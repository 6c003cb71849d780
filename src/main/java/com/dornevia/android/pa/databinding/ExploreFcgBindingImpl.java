/*
 * Binds the explore layout: a CoordinatorLayout root, a RecyclerView of cards, a NestedScrollView
 * and a TextView, with no variables or observed fields. The constructor collects the views with
 * mapBindings, hands three of them to the base class and calls invalidateAll, which sets bit 0x1
 * and schedules a rebind. executeBindings then configures the RecyclerView once per full
 * invalidation and never touches the other views.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class ExploreFcgBindingImpl extends FragmentMyGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array; slots 0 and 1 are filled from binding
        // tags instead, so mapBindings is sized for four.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewFcg, 2);
        sViewsWithIds.put(R.id.exploreGeneral, 3);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ExploreFcgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreFcgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        // Clears the binding tags from the two views that were found by tag, the RecyclerView and
        // the root.
        this.fcgCardsView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the setup below reruns only after a full
        // invalidation, never because of a data change.
        if ((dirtyFlags & 0x1L) != 0) {
            // Fixed size tells the RecyclerView that adapter content changes do not alter its own
            // size, so it can skip relayout for them.
            this.fcgCardsView.setHasFixedSize(true);
            // Loads small_divider from resources and passes it, with a null second argument, to
            // the shared divider binding adapter.
            com.dornevia.ui.catalog.binding.RecyclerBindingAdapters.bindDivider(this.fcgCardsView, null, androidx.databinding.ViewDataBinding.getDrawableFromResource(this.fcgCardsView, R.drawable.small_divider));
        }
    }
}
