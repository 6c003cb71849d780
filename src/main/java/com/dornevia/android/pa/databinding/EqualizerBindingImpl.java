/*
 * Looks up an EqualizerView, three EqualizerSeekBar band controls and three barrier views by id,
 * and passes them to the abstract base constructor; the root at slot 0 is not kept. There are no
 * variables or observed fields, so binding only sets and clears one dirty bit.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.controls.equalizer.EqualizerSeekBar;
import com.dornevia.android.pa.controls.equalizer.EqualizerView;
import com.dornevia.pa.R;

/**
 * Binding for component_equalizer. It has no variables; it only maps the views by id.
 */
public class EqualizerBindingImpl extends ComponentEqualizerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Mapping a further id needs a new slot here, a larger count in the public constructor and
        // a matching cast argument in the private one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.equalizerView, 1);
        sViewsWithIds.put(R.id.barrierLeft, 2);
        sViewsWithIds.put(R.id.barrierTopCenter, 3);
        sViewsWithIds.put(R.id.barrierRight, 4);
        sViewsWithIds.put(R.id.bandSeekBarLeft, 5);
        sViewsWithIds.put(R.id.bandSeekBarCenter, 6);
        sViewsWithIds.put(R.id.bandSeekBarRight, 7);
    }

    public EqualizerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 6
        // (bandSeekBarCenter) comes first, then slot 3 (barrierTopCenter) and slot 1
        // (equalizerView), then the left pair 5 and 2 before the right pair 7 and 4. The barriers
        // are typed only as View.
        super(bindingComponent, root, 0, (EqualizerSeekBar) bindings[6], (View) bindings[3],
            (EqualizerView) bindings[1], (EqualizerSeekBar) bindings[5], (View) bindings[2],
            (EqualizerSeekBar) bindings[7], (View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Every variable id is refused.
        return false;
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
