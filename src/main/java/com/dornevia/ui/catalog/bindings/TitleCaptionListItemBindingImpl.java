/*
 * Binds the title-and-caption list-item merge layout by gathering its ten views into slots and
 * handing them to the base class in slot order. Slot 0, the leading icon, is found by its layout
 * tag, and slots 1 to 9 come from the id table built once for the class. After construction the
 * leading icon's lookup tag is cleared, every root is tagged with this binding, and the dirty flag
 * is set so a rebind is requested. That rebind only clears the flag, since nothing is bound.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of component_title_caption_list_item, with no variables and nothing observed.
 */
public class TitleCaptionListItemBindingImpl extends com.dornevia.ui.catalog.bindings.TitleCaptionListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 9 in constructor order, from image to trailingSwitchButton. The
        // count 10 passed to mapBindings is the highest slot plus one, so a new view needs an
        // entry here, a larger count and a cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.image, 1);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.title, 2);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.caption, 3);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.timePickerLabel, 4);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingIconText, 5);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingIcon, 6);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.button, 7);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingButton, 8);
        sViewsWithIds.put(com.dornevia.ui.catalog.R.id.trailingSwitchButton, 9);
    }

    public TitleCaptionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots: 0 leadingIconButton, 1 image, 2 title, 3 caption, 4 timePickerLabel, 5 trailingIconText, 6 trailingIcon, 7 button, 8 trailingButton, 9 trailingSwitchButton. Slot 0 is found by its layout tag, the others by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private TitleCaptionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must match the view type the layout has at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            );
        this.leadingIconButton.setTag(null);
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

    /**
     * With no variables declared, any id is accepted and the value is not stored.
     */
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
        // Nothing is bound, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
