/*
 * Wraps a root FrameLayout and three included layouts, and drives their child bindings from its
 * own. mapBindings fills four slots from sIncludes, and the constructor hands them to the base as
 * leftPanel, rightPanel and bottomPanel. A change reported by a child sets that child's bit in
 * mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * on to all three children, so the children refresh together with this binding.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IpSoundViewBindingImpl extends IpSoundViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are mapped: the root plus the three includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the root that holds the includes; the three layouts land in binding slots 1,
        // 2 and 3, in the order of the names and resource ids.
        sIncludes.setIncludes(0, 
            new String[] {"include_ip_sound_wave_view", "include_ip_spinner_view", "include_ip_sound_a_selected_view"},
            new int[] {1, 2, 3},
            new int[] {com.dornevia.pa.R.layout.include_ip_sound_wave_view, com.dornevia.pa.R.layout.include_ip_spinner_view, com.dornevia.pa.R.layout.include_ip_sound_a_selected_view});
        sViewsWithIds = null;
    }

    public IpSoundViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IpSoundViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not taken in order: slot 3 (selected-sound layout) becomes leftPanel, slot 1
        // (wave view) bottomPanel, slot 2 (spinner) rightPanel. The 3 counts observed local
        // fields, one per child.
        super(bindingComponent, root, 3
            , (com.dornevia.android.pa.databinding.LottieAnimationBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.dornevia.android.pa.databinding.PlaceholderBinding) bindings[2]
            , (com.dornevia.android.pa.databinding.IpSoundWaveViewBinding) bindings[1]
            );
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is this binding's own bit; the children's bits 0x1, 0x2 and 0x4 stay clear
                // because each child is invalidated on its own below.
                mDirtyFlags = 0x8L;
        }
        bottomPanel.invalidateAll();
        rightPanel.invalidateAll();
        leftPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, checked bottom, right, then left.
        if (bottomPanel.hasPendingBindings()) {
            return true;
        }
        if (rightPanel.hasPendingBindings()) {
            return true;
        }
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomPanel.setLifecycleOwner(lifecycleOwner);
        rightPanel.setLifecycleOwner(lifecycleOwner);
        leftPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the wave-view child, 1 the spinner child and 2 the selected-sound
        // child; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onAnimation((com.dornevia.android.pa.databinding.IpSoundWaveViewBinding) object, fieldId);
            case 1 :
                return onSpinner((com.dornevia.android.pa.databinding.PlaceholderBinding) object, fieldId);
            case 2 :
                return onSoundSelected((com.dornevia.android.pa.databinding.LottieAnimationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSoundSelected(com.dornevia.android.pa.databinding.LottieAnimationBinding SoundSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: with no flags pending, field 0 of the selected-sound child
                        // turns mDirtyFlags from 0 into 0x4 and reports the change as handled.
                        // Other field ids return false and leave the flags as they are.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSpinner(com.dornevia.android.pa.databinding.PlaceholderBinding Spinner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAnimation(com.dornevia.android.pa.databinding.IpSoundWaveViewBinding Animation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are not tested one by one: they are all cleared, and every child then runs its
            // own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomPanel);
        executeBindingsOn(rightPanel);
        executeBindingsOn(leftPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
