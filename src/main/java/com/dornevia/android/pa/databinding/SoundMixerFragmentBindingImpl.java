/*
 * Binds a SoundMixerViewModel's five LiveData values to a seek bar, two icons and a label. Each
 * LiveData is registered under local field ids 0 to 4; when one changes, onFieldChange sets its
 * dirty bit and a rebind is requested. executeBindings then re-reads and re-applies only the
 * groups whose mask meets the dirty bits. Replacing the view model or calling invalidateAll sets a
 * bit shared by every mask, so everything refreshes. The enabled state goes through adapters on
 * the SoundMixerFragment supplied by the binding component, so that component must not be null.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dornevia.pa.R;

public class SoundMixerFragmentBindingImpl extends SoundMixerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views carry no expressions and only need ids; views with expressions take
        // slots 1 to 4 from their tags.
        sViewsWithIds.put(R.id.guidelineViewSoundMixer, 5);
        sViewsWithIds.put(R.id.defaultValueTick, 6);
        sViewsWithIds.put(R.id.surroundingsTxt, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SoundMixerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root, 1 to 4 hold the views with expressions, and 5 to 7 come
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SoundMixerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the five registration ids that executeBindings passes
        // to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (com.dornevia.android.pa.controls.soundmixer.SoundMixerSeekBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Fails during construction rather than at the first rebind if no binding component was
        // supplied, since executeBindings calls getSoundMixerFragment on it.
        ensureBindingComponentIsNotNull(com.dornevia.android.pa.ui.soundmixer.SoundMixerFragment.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tags on the root and on each view with expressions, then records this
        // binding on root.
        this.mboundView0.setTag(null);
        this.soundMixerBar.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every group mask below, so invalidateAll makes the next pass
                // re-read and re-apply all five values.
                mDirtyFlags = 0x40L;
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
        // 14 is the id of the viewModel variable
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.soundmixer.SoundMixerViewModel) variable);
        }
        else {
            // Any id other than the view model's is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.soundmixer.SoundMixerViewModel ViewModel) {
        // Setting 0x20 marks every group dirty, because each mask includes it.
        // notifyPropertyChanged tells observers of this binding that the variable changed, and
        // requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration, and each id
        // maps to one bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10. An unknown id
        // returns false, so nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onLeftLevelChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onRightLevelChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onProgressChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onTagChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with field id 0; any other id is ignored, and false tells the
     * caller that nothing became dirty.
     */
    private boolean onLeftLevelChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float> LeftLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRightLevelChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float> RightLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 2 holds viewModel.modeLabel, so this sets the label's bit 0x4.
     */
    private boolean onProgressChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(MutableLiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 4 holds viewModel.progressDrawable, so this sets the seek bar tag bit 0x10.
     */
    private boolean onTagChanged(MutableLiveData<Integer> Tag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float leftLevelGetValue = null;
        java.lang.Integer tagGetValue = null;
        java.lang.Float rightLevelGetValue = null;
        java.lang.Integer progressGetValue = null;
        java.lang.Boolean enabledGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float> viewModelLeftGain = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> viewModelModeLabel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressDrawable = null;
        boolean boolean_enabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        com.dornevia.android.pa.ui.soundmixer.SoundMixerViewModel viewModel = this.mViewModel;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float> viewModelRightGain = null;

        // 0x7f covers all seven bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a leftGain change sets 0x1; 0x1 & 0x61 is nonzero, so the left gain is
            // read, while 0x1 & 0x62 is zero, so the right gain is skipped. A new view model sets
            // 0x20, which meets all five masks.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftGain
                        viewModelLeftGain = viewModel.getLeftGain();
                    }
                    // Points registration 0 at the current LiveData, which may have changed with
                    // the view model; a null value leaves nothing registered under that id.
                    updateLiveDataRegistration(0, viewModelLeftGain);


                    if (viewModelLeftGain != null) {
                        // read viewModel.leftGain.getValue()
                        leftLevelGetValue = viewModelLeftGain.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.leftGain.getValue())
                    leftLevelGetValue = ViewDataBinding.safeUnbox(leftLevelGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightGain
                        viewModelRightGain = viewModel.getRightGain();
                    }
                    updateLiveDataRegistration(1, viewModelRightGain);


                    if (viewModelRightGain != null) {
                        // read viewModel.rightGain.getValue()
                        rightLevelGetValue = viewModelRightGain.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.rightGain.getValue())
                    rightLevelGetValue = ViewDataBinding.safeUnbox(rightLevelGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.modeLabel
                        viewModelModeLabel = viewModel.getModeLabel();
                    }
                    updateLiveDataRegistration(2, viewModelModeLabel);


                    // The mode label resource id is not unboxed and can stay null when it reaches
                    // bindTextResource.
                    if (viewModelModeLabel != null) {
                        // read viewModel.modeLabel.getValue()
                        progressGetValue = viewModelModeLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        enabledGetValue = viewModelEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                    boolean_enabled = ViewDataBinding.safeUnbox(enabledGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressDrawable
                        viewModelProgressDrawable = viewModel.getProgressDrawable();
                    }
                    updateLiveDataRegistration(4, viewModelProgressDrawable);


                    // The progress drawable value may remain null and is then set as the seek bar
                    // tag as is.
                    if (viewModelProgressDrawable != null) {
                        // read viewModel.progressDrawable.getValue()
                        tagGetValue = viewModelProgressDrawable.getValue();
                    }
            }
        }
        // The apply phase uses the same masks as the read phase, so a view is only touched when
        // its values were just read.
        if ((dirtyFlags & 0x70L) != 0) {

            this.soundMixerBar.setTag(tagGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // All three fragment adapters receive the same enabled flag, one each for the seek
            // bar, the left icon and the right icon.
            mBindingComponent.getSoundMixerFragment().bindActive(this.soundMixerBar, boolean_enabled);
            mBindingComponent.getSoundMixerFragment().bindMaxMinSrc(this.leftIcon, boolean_enabled);
            mBindingComponent.getSoundMixerFragment().bindMinMaxSrc(this.rightIcon, boolean_enabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // setAlpha is only called when getBuildSdkInt reports at least 11; below that the icon
            // alpha is left as it was.
            if(getBuildSdkInt() >= 11) {
                this.leftIcon.setAlpha(leftLevelGetValue);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.rightIcon.setAlpha(rightLevelGetValue);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes the label resource id read from modeLabel, possibly null, to the shared text
            // adapter.
            com.dornevia.android.pa.binding.BindingAdapters.bindTextResource(this.label, progressGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftGain
        flag 1 (0x2L): viewModel.rightGain
        flag 2 (0x4L): viewModel.modeLabel
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): viewModel.progressDrawable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
