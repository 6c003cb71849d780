/*
 * Drives a layout with left and right progress bars and texts, an animation view and two retry
 * buttons from a FirmwareUpdateViewModel. The view model's getLeftSide and getRightSide LiveData
 * are observed as local fields 0 and 1; their changes, setViewModel and invalidateAll each set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then
 * updates only the views whose bits are set. Retry clicks come back through onItemClicked, which
 * maps callback 1 to the left side and 2 to the right side.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class FragmentFirmwareUpdateInfoBindingImpl extends FragmentFirmwareUpdateBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 14 are found by id; slots 0 to 7 come from binding tags, which is why
        // mapBindings is given 15.
        sViewsWithIds.put(R.id.scrollViewFirmwareUpdateInfo, 8);
        sViewsWithIds.put(R.id.constraintLayoutFirmwareHeader, 9);
        sViewsWithIds.put(R.id.textViewFirmwareUpdateTitle, 10);
        sViewsWithIds.put(R.id.textViewFirmwareUpdateDescription, 11);
        sViewsWithIds.put(R.id.debugFirmwareProgressLeftTextView, 12);
        sViewsWithIds.put(R.id.debugFirmwareProgressRightTextView, 13);
        sViewsWithIds.put(R.id.alertBoxFirmwareUpdateInfo, 14);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FragmentFirmwareUpdateInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per LiveData watched in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.dornevia.ui.catalog.components.AlertBoxIcon) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.firmwareUpdateBarRight.setTag(null);
        this.firmwareUpdateBarLeft.setTag(null);
        this.animationView.setTag(null);
        this.retryButtonLeft.setTag(null);
        this.retryButtonRight.setTag(null);
        this.rootLayout.setTag(null);
        this.textViewRightProgress.setTag(null);
        this.textViewLeftProgress.setTag(null);
        setRootTag(root);
        // Each callback wraps this binding with a source id; both are assigned before
        // invalidateAll schedules the first bind, which attaches them to the retry buttons.
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and every mask tested in executeBindings includes
                // it, so the first bind updates all views.
                mDirtyFlags = 0x10L;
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
        // Ids 3 and 14 go to setLabel and setViewModel; any other id returns false, and a value of
        // the wrong type throws ClassCastException on the cast.
        if (3 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The label is not bound to any view of this layout.
    public void setLabel(@Nullable java.lang.String Label) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFailed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Field id 0 signals that the LiveData value as a whole changed; only then is bit 0x1 set
        // and true returned, which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFailed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as the left side, but bit 0x2 marks the right-side LiveData.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 forces both LiveData to be fetched again from the new view model; property
            // 14 is announced to listeners before the rebind is requested.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFailed = null;
        boolean viewModelLoadingGetValueBoolean = false;
        boolean viewModelFailedGetValueBoolean = false;

        // 0x1b is the union of the two masks below, so the view model is consulted only when a
        // LiveData-related bit is set. Example: after setViewModel dirtyFlags is 0x8, which passes
        // 0x19 and 0x1a, so both sides are re-read, but fails 0x10, so the animation and listeners
        // are left alone.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLeftSide();
                    }
                    // Moves observer slot 0 to the current LiveData, dropping the previous
                    // registration; with no view model null is registered and nothing is watched.
                    // Changes are only delivered once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelLoading);
                    // safeUnbox turns a missing view model, missing LiveData or unset value into
                    // false.
                    viewModelLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLoading != null) ? viewModelLoading.getValue() : null);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelFailed = viewModel.getRightSide();
                    }
                    updateLiveDataRegistration(1, viewModelFailed);
                    viewModelFailedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox((viewModelFailed != null) ? viewModelFailed.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Right-side views refresh on bits 0x2, 0x8 or 0x10; a right-side emission alone (0x2)
            // updates only these two views.
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibility(this.firmwareUpdateBarRight, viewModelFailedGetValueBoolean);
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibility(this.textViewRightProgress, viewModelFailedGetValueBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibility(this.firmwareUpdateBarLeft, viewModelLoadingGetValueBoolean);
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibility(this.textViewLeftProgress, viewModelLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Starts the animation only when the updateAnimationEnabled boolean resource is true,
            // and only on a full rebind.
            if (this.animationView.getResources().getBoolean(R.bool.updateAnimationEnabled)) this.animationView.playAnimation();
            // mCallback1 (source id 1) goes on the left retry button and mCallback2 (id 2) on the
            // right, matching the sides chosen in onItemClicked.
            this.retryButtonLeft.setOnClickListener(mCallback1);
            this.retryButtonRight.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so a click while none is set does nothing.
        com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source id 2, the right retry button, applies Side.RIGHT; id 1 below applies
                    // Side.LEFT.
                    viewModel.launchApplySide(com.dornevia.android.sdk.connection2.Side.RIGHT);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.launchApplySide(com.dornevia.android.sdk.connection2.Side.LEFT);
                }
                break;
            }
        }
    }
}
