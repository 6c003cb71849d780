/*
 * Concrete binding for the change-icon layout. It finds the three views once through mapBindings
 * and keeps a dirty flag so the data binding library knows whether a pass is pending. Setting the
 * view model only stores it and notifies observers; no dirty bit is set, and executeBindings only
 * clears the flag.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.android.pa.ui.save_program.SaveProgramViewModel;
import com.dornevia.android.pa.ui.save_program.WormPageIndicator;

import com.google.android.material.button.MaterialButton;

import com.dornevia.pa.R;

/**
 * Binding for fragment_change_icon. It maps the views by id and holds the view model; no view
 * is bound to it.
 */
public class FragmentChangeIconBindingImpl extends FragmentChangeIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports pending work even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ids map to slots of the bindings array. Slot 0 is the root and slots 1 to 3 hold the
        // list, indicator and button, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconRecyclerView, 1);
        sViewsWithIds.put(R.id.wormDotsIndicator, 2);
        sViewsWithIds.put(R.id.createButton, 3);
    }

    public FragmentChangeIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: one for the root and one for each mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChangeIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (WormPageIndicator) bindings[2],
            (MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the variable id this binding accepts for the view model. Any other id returns
        // false, so the caller can tell the value was not applied.
        if (14 == variableId) {
            setViewModel((SaveProgramViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SaveProgramViewModel viewModel) {
        this.mViewModel = viewModel;
        // Only notifies observers of the bindable property. No dirty bit is set, so this call
        // alone schedules no rebind.
        notifyPropertyChanged(14);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
