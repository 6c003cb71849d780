/*
 * Binds a ConstraintLayout screen with an included toolbar to an InAppPairingViewModel and sends
 * three button clicks to it. The constructor locates the views, creates three ClickListener
 * objects carrying ids 1 to 3, and calls invalidateAll so that the first executeBindings attaches
 * them to turnOffButton, turnOnButton and replayButton. Each click then reaches onItemClicked,
 * which reads the current view model at that moment and calls one of its methods. mDirtyFlags is
 * shared state guarded by synchronized(this), and the toolbar binding in content is invalidated,
 * rebound and given the lifecycle owner along with this one.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;

public class InAppPairingBinding2 extends TurnHaOffOnBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    /**
     * Declares that slot 3 of the 8-entry bindings array holds the toolbar layout included in the
     * root (slot 0); mapBindings uses this to create the nested ToolbarBinding cast in the
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, mapped to binding slots 4 to 7 so the
     * superclass constructor can receive them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 toolbar binding changed, 0x2 view model replaced, 0x4 full invalidation that
     * attaches click listeners; starting at -1 leaves every bit set until the first pass clears
     * them.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Each callback wraps this binding with a fixed id that is handed back to onItemClicked, so
     * one handler serves all three buttons.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] { "layout_toolbar"},
            new int[] { 3},
            new int[] { com.dornevia.pa.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.pa.R.id.restartHATitle, 4);
        sViewsWithIds.put(com.dornevia.pa.R.id.videoViewFrame, 5);
        sViewsWithIds.put(com.dornevia.pa.R.id.videoView, 6);
        sViewsWithIds.put(com.dornevia.pa.R.id.replayButton, 7);
    }

    public InAppPairingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InAppPairingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the toolbar binding, handled as local field
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.dornevia.android.pa.databinding.ToolbarBinding) bindings[3]
            , (android.widget.VideoView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.turnOnButton.setTag(null);
        this.turnOffButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        mCallback3 = new com.dornevia.android.pa.listener.ClickListener(this, 3);
        // Must run after the callbacks exist, because the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: the full-invalidation bit supersedes any partial bits, and
                // the toolbar is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included toolbar also counts, so callers wait for both
        // bindings.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id this binding accepts for its view model; any other id returns
        // false so the caller knows the value was not taken.
        if (14 == variableId) {
            setViewModel((InAppPairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InAppPairingViewModel ViewModel) {
        // The field is written before the dirty bit so the scheduled pass sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.dornevia.android.pa.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.dornevia.android.pa.databinding.ToolbarBinding Content, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty; any other property id returns false and leaves
        // the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on full invalidation; after setViewModel the flags are 0x2,
        // this block is skipped, and the new view model still takes effect because clicks read
        // mViewModel when they happen.
        if ((dirtyFlags & 0x4L) != 0) {

            this.turnOnButton.setOnClickListener(mCallback2);
            this.turnOffButton.setOnClickListener(mCallback1);
            this.replayButton.setOnClickListener(mCallback3);
        }
        // Runs the toolbar's pending bindings inside this pass so both update together.
        androidx.databinding.ViewDataBinding.executeBindingsOn(content);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner, so its observers follow this
        // screen's lifecycle.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClicked(int id, View view) {
        switch(id) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTurnOffHelpClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openPairingScreen();
                }
                break;
            }
            case 3: {
                if (mViewModel != null) {
                    mViewModel.showTip();
                }
                break;
            }
        }
    }
}
