/*
 * Finds the card's eight views once, across the top-level views of a merged layout, and hands them
 * to the base class in slot order, with the first root as the binding root. A static map sends
 * seven view ids to slots 1 through 7. No variables are declared, so the one dirty flag only
 * records whether a pass is pending: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_card_view, with no variables and nothing observed.
 */
public class ComponentCardViewBindingImpl extends com.dornevia.ui.catalog.bindings.ComponentCardViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the cast order in the private constructor. For example, id
        // caption maps to 3, and bindings[3] is cast to AppCompatTextView and becomes caption.
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.leadingRadioButton, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.title, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.caption, 3);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingImage, 4);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingIcon, 5);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingLottieView, 6);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.cardAnimationView, 7);
    }

    public ComponentCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots: 0 leadingIconButton, 1 leadingRadioButton, 2 title, 3 caption, 4 trailingImage, 5 trailingIcon, 6 trailingLottieView, 7 cardAnimationView. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private ComponentCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.dornevia.ui.catalog.components.utils.animation.LoadingIndicatorView) bindings[7]
            );
        // Clears the tag that located slot 0, once the array is built.
        this.leadingIconButton.setTag(null);
        // Stores the binding on every root view, so it can be found from any of the card's
        // top-level children.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no field is observed.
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
