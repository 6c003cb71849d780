/*
 * Concrete data binding for a list-item row, with a leading icon, a title text and a trailing
 * icon, all driven by one model variable. setModel or setVariable stores the model, sets a dirty
 * bit and requests a rebind. executeBindings then reads the attributes under that bit and pushes
 * them into the three views. The dirty flags are the only state shared across threads, and every
 * read or write of them happens inside synchronized(this).
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComponentListItemBinding2 extends ComponentListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true before the
     * constructor's invalidateAll runs. Bit 0x1 marks the model as changed, and bit 0x2 is the
     * full-invalidate bit.
     */
    private long mDirtyFlags = -1;

    public ComponentListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with this layout's views. The private constructor
        // below then reads the root from slot 0 and the others from slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A setModel that arrives during the bind
        // therefore sets fresh bits, and those bits trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Reads the model field inherited from the superclass once, so the whole pass works
            // from a single snapshot.
            com.dornevia.android.pa.layoutengine.models.LayoutItem.ListItem2 model = this.model;
                    com.dornevia.android.pa.layoutengine.models.ViewAttributes modelAttributes = null;
        int textKey = 0;
        int leadingIconRes = 0;
        int trailingIconRes = 0;
        // Mask 0x3 covers both the model bit and the invalidate bit. After setModel the flags are
        // 0x1, and 0x1 & 0x3 = 1. After invalidateAll they are 2, and 2 & 0x3 = 2. Both cases lead
        // to a rebind.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (model != null) {
                        // read model.attributes
                        modelAttributes = model.getAttributes();
                    }
                    if (modelAttributes != null) {
                        // read model.attributes.trailingIcon
                        trailingIconRes = modelAttributes.getTrailingIcon();
                        // read model.attributes.textKey
                        textKey = modelAttributes.getTextKey();
                        // read model.attributes.leadingIcon
                        leadingIconRes = modelAttributes.getLeadingIcon();
                    }
            }
        // With a null model or null attributes, the three values stay 0 and those zeros are what
        // get written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindSrcCompat(this.icon, leadingIconRes);
            this.titleText.setText(textKey);
            com.dornevia.android.pa.binding.BindingAdapters.bindSrcCompat(this.trailingIcon, trailingIconRes);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing them. Only bit 0x2 stays set, and the mask in
            // executeBindings still catches it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model" in the generated BR class
        if (10 == variableId) {
            setModel((com.dornevia.android.pa.layoutengine.models.LayoutItem.ListItem2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dornevia.android.pa.layoutengine.models.LayoutItem.ListItem2 Model) {
        this.model = Model;
        synchronized(this) {
            // ORs in the model bit, so a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Id 10 is the same model id that setVariable checks.
        notifyPropertyChanged(10);
        // Only schedules the rebind; executeBindings runs later on the binding's own schedule.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private ComponentListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so there are no observed fields and onFieldChange never has
        // anything to report. Slots 1, 3 and 2 hold the leading icon, the title text and the
        // trailing icon.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, so those tags are not read
        // again as binding markers.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.trailingIcon.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Sets the flags to 2 and requests the first bind, so the views are filled even if no
        // model is ever set.
        invalidateAll();
    }
}
