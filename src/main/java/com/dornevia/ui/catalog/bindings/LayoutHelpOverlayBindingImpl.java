/*
 * Concrete binding for layout_help_overlay. The public constructor looks up six views. The private
 * one hands five of them to the parent class: the pager, indicator, indicatorParent, and previous
 * and next views. It keeps the ConstraintLayout root privately, links the binding to the root and
 * asks for a first rebind. One dirty bit marks a pending rebind; as nothing is bound, a rebind
 * only clears it.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of layout_help_overlay, with no variables and nothing observed.
 */
public class LayoutHelpOverlayBindingImpl extends com.dornevia.ui.catalog.bindings.LayoutHelpOverlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.helpViewPager, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.indicatorParent, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.previousButton, 3);
        // The WormPageIndicator gets slot 4; the cast in the private constructor reads the same
        // index.
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.wormDotsIndicator, 4);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.nextButton, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHelpOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 mboundView0, 1 helpViewPager, 2 indicatorParent, 3 previousButton, 4 wormDotsIndicator, 5 nextButton. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutHelpOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent there are no observed fields, matching onFieldChange below.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.dornevia.ui.catalog.components.WormPageIndicator) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock, replacing the all-ones starting value, then asks the
                // parent to schedule executeBindings.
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
        // Returns true whatever the id; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never leads to a rebind.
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
