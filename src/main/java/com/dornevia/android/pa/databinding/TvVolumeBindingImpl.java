/*
 * Connects a volume meter and a mute button to a TvVolumeViewModel in both directions. Four
 * LiveData values from the model are registered in slots 0 to 3, and each change sets its bit in
 * mDirtyFlags. executeBindings then feeds them to BindingAdapters calls that draw the meter and
 * tint the button. User input flows back through two listener objects built in the constructor
 * with this object as handler. onItemClicked and onVolumeChanged forward it to toggleSound and
 * setVolume on whatever model is set at that moment.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.pa.R;

public class TvVolumeBindingImpl extends TvVolumeBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler, com.dornevia.android.pa.listener.VolumeListener.VolumeHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The guideline is found by its id into slot 3, while the root, the meter and the button
        // come from tagged views in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineViewTvVolume, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both callbacks are built with this object as handler and are attached only on the 0x20 full
     * rebind.
     */
    @Nullable
    private final com.dornevia.android.pa.controls.volumecontrol.VolumeListener mCallback1;

    public TvVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private TvVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 covers the LiveData slots mute, volume, minVolume and step, numbered
        // 0 to 3.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[3]
            , (com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the three tagged views have their tags cleared; the guideline was found by id.
        this.volumeView.setTag(null);
        this.muteButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        mCallback1 = new com.dornevia.android.pa.listener.VolumeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so it re-reads all four
                // values, redraws both views and reattaches the listeners.
                mDirtyFlags = 0x20L;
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
        // 14 is the id used for this binding's view model, matching notifyPropertyChanged below.
        // Any other id returns false.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in the mute mask 0x31 and the meter mask 0x3e but not in 0x20. A new model
            // therefore rebinds all four values while the listeners stay attached; they read
            // this.viewModel only when input arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n: 0 mute, 1 volume, 2 minVolume, 3 step. Returning true asks the
        // base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVolume((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMinVolume((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeStep((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMute, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports; other ids leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which is in 0x3e, so a volume change redraws the whole meter with all three
     * values.
     */
    private boolean onChangeVolume(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * minVolume sets 0x4, which only the meter block handles.
     */
    private boolean onChangeMinVolume(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelMinVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * step sets 0x8, which only the meter block handles.
     */
    private boolean onChangeStep(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed together under the lock, so a change during binding leaves
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelMuteSafeUnboxViewModelMute = false;
        int ViewModelVolumeSafeUnboxViewModelVolume = 0;
        int ViewModelMinVolumeSafeUnboxViewModelMinVolume = 0;
        int ViewModelStepSafeUnboxViewModelStep = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVolume = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMute = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelStep = null;
        java.lang.Integer ViewModelVolumeGetValue = null;
        java.lang.Integer ViewModelMinVolumeGetValue = null;
        java.lang.Boolean ViewModelMuteGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelMinVolume = null;
        java.lang.Integer ViewModelStepGetValue = null;
        com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits. 0x31 is mute plus 0x10 and 0x20, and 0x3e is volume, minVolume
        // and step plus the same two.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // ViewModel.mute is read from getSoundInState. With a null model it stays
                    // null, its observer in slot 0 is dropped, and safeUnbox yields false.
                    if (viewModel != null) {
                        // read ViewModel.mute
                        ViewModelMute = viewModel.getSoundInState();
                    }
                    updateLiveDataRegistration(0, ViewModelMute);


                    if (ViewModelMute != null) {
                        // read ViewModel.mute.getValue()
                        ViewModelMuteGetValue = ViewModelMute.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.mute.getValue())
                    ViewModelMuteSafeUnboxViewModelMute = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMuteGetValue);
            }
            if ((dirtyFlags & 0x3eL) != 0) {


                    // volume, minVolume and step come from getCombinedVolume, getMaxVolumeState
                    // and getVolumeState. They are read and registered together, so a change to
                    // any one of them re-reads all three.
                    if (viewModel != null) {
                        // read ViewModel.volume
                        ViewModelVolume = viewModel.getCombinedVolume();
                        // read ViewModel.minVolume
                        ViewModelMinVolume = viewModel.getMaxVolumeState();
                        // read ViewModel.step
                        ViewModelStep = viewModel.getVolumeState();
                    }
                    updateLiveDataRegistration(1, ViewModelVolume);
                    updateLiveDataRegistration(2, ViewModelMinVolume);
                    updateLiveDataRegistration(3, ViewModelStep);


                    if (ViewModelVolume != null) {
                        // read ViewModel.volume.getValue()
                        ViewModelVolumeGetValue = ViewModelVolume.getValue();
                    }
                    if (ViewModelMinVolume != null) {
                        // read ViewModel.minVolume.getValue()
                        ViewModelMinVolumeGetValue = ViewModelMinVolume.getValue();
                    }
                    if (ViewModelStep != null) {
                        // read ViewModel.step.getValue()
                        ViewModelStepGetValue = ViewModelStep.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.volume.getValue())
                    ViewModelVolumeSafeUnboxViewModelVolume = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelVolumeGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.minVolume.getValue())
                    ViewModelMinVolumeSafeUnboxViewModelMinVolume = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMinVolumeGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.step.getValue())
                    ViewModelStepSafeUnboxViewModelStep = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelStepGetValue);
            }
        }

        // Only a full invalidate, 0x20, attaches the listeners; a view model change alone, 0x10,
        // does not reach this block.
        if ((dirtyFlags & 0x20L) != 0) {

            com.dornevia.android.pa.binding.BindingAdapters.bindOnVolumeChange(this.volumeView, mCallback1);
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.muteButton, mCallback2);
        }
        // Worked case: step changes, so dirtyFlags is 0x8. 0x8 & 0x3e is nonzero and 0x8 & 0x31 is
        // 0, so the meter is redrawn with all three values and the mute tint is left as it is.
        if ((dirtyFlags & 0x3eL) != 0) {

            // Argument order is max steps, default volume, current volume (bindVolumeMeter).
            com.dornevia.android.pa.binding.BindingAdapters.bindVolumeMeter(this.volumeView, ViewModelMinVolumeSafeUnboxViewModelMinVolume, ViewModelStepSafeUnboxViewModelStep, ViewModelVolumeSafeUnboxViewModelVolume);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The tint follows the unboxed boolean, which is false when the model or its value is
            // null.
            com.dornevia.android.pa.binding.BindingAdapters.bindMuteBackgroundTint(this.muteButton, ViewModelMuteSafeUnboxViewModelMute);
        }
    }
    /**
     * Handler method of the ClickHandler interface this class implements; mCallback2 was built
     * with this object as its handler. Position and the view are ignored.
     */
    @Override
    public final void onItemClicked(int position, android.view.View noName) {
        // localize variables for thread safety
        // viewModel
        com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no model set is ignored.
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleSound();
        }
    }
    /**
     * Handler method of the VolumeHandler interface, built into mCallback1. range is ignored, and
     * only volume and fromUser are passed on.
     */
    @Override
    public final void onVolumeChanged(int range, int volume, boolean fromUser) {
        // localize variables for thread safety
        // viewModel
        com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Also does nothing while no model is set.
        if (viewModelJavaLangObjectNull) {




            viewModel.setVolume(volume, fromUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mute
        flag 1 (0x2L): viewModel.volume
        flag 2 (0x4L): viewModel.minVolume
        flag 3 (0x8L): viewModel.step
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
