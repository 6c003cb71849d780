/*
 * Binds a step screen and its two included sound-profile layouts to an IpStepsViewModel. Four
 * view-model LiveData values drive a seek bar and three text views, while clicks and seek bar
 * moves call back into the view model. A changed value reaches onFieldChange, which sets one dirty
 * bit. requestRebind later runs executeBindings, which copies and clears the bits under the object
 * lock, re-reads only the matching values and updates only the matching views, then runs both
 * included bindings. The listener objects are built in the constructor before the first full pass
 * attaches them.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevia.pa.R;

/**
 * Binds the steps screen: seek bar progress, sound profile texts, and click and progress callbacks
 * routed back to the view model. The dirty bits are 0x1 progress, 0x2 profile B include, 0x4
 * profile A include, 0x8 active-profile title, 0x10 preference text, 0x20 debug info, 0x40 view
 * model replaced and 0x80 full invalidation.
 */
public class IpStepsViewBinding extends BaseIpStepsBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler, com.dornevia.android.pa.listener.SeekBarProgressListener.ProgressHandler {

    /**
     * The view at slot 5 holds the two included layouts, and their bindings are stored at slots 8
     * and 9 of the 16-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(5,
            new String[] {"include_ip_sound_profile_a", "include_ip_sound_profile_b"},
            new int[] {8, 9},
            new int[] {com.dornevia.pa.R.layout.include_ip_sound_profile_a, com.dornevia.pa.R.layout.include_ip_sound_profile_b});
        // These id-only views, which have no binding expression, fill slots 10 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.generatingNewSettingsText, 11);
        sViewsWithIds.put(R.id.ipSeekbarLayout, 12);
        sViewsWithIds.put(R.id.sound_profile_icon, 13);
        sViewsWithIds.put(R.id.tintImageView, 14);
        sViewsWithIds.put(R.id.soundProfileGuide, 15);
    }
    /**
     * The callback objects are created once in the constructor and attached to views only when bit
     * 0x80 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mProgressCallback;
    // Invalidate flag bits. Each bit denotes a binding expression that can change
    private long mDirtyFlags = -1L;

    public IpStepsViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 covers slot indices 0 to 15, the highest index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IpStepsViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observer slots; it matches localFieldId 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.dornevia.android.pa.databinding.IpSoundViewBinding) bindings[8]
            , (com.dornevia.android.pa.databinding.IncludeLayoutsBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (com.dornevia.ui.catalog.components.TintImageView) bindings[13]
            , (com.dornevia.ui.catalog.components.TintImageView) bindings[14]
            );
        // Clears the binding tags that mapBindings read, once each view has been stored in its
        // field.
        this.activeSoundProfileText.setTag(null);
        this.debugInfoText.setTag(null);
        this.exit.setTag(null);
        this.listenTooltipAnchor.setTag(null);
        this.ipPreferedProfileText.setTag(null);
        this.ipPreferredSoundProfileSeekbar.setTag(null);
        this.next.setTag(null);
        this.ipChildLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.dornevia.android.pa.listener.ClickListener(this, 4);
        // The second argument is the source id passed back to onItemClicked and onProgress: 1 for
        // progress, 2 and 3 for the profile A and B clicks, 4 for back, 5 for next.
        mProgressCallback = new com.dornevia.android.pa.listener.SeekBarProgressListener(this, 1);
        mCallback5 = new com.dornevia.android.pa.listener.ClickListener(this, 5);
        mCallback3 = new com.dornevia.android.pa.listener.ClickListener(this, 3);
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        // This runs after every callback has been assigned, so the first pass, which sees 0x80,
        // attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which loses nothing because
                // every mask in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own flags, so they are invalidated separately to fully
        // rebind as well.
        soundProfileA.invalidateAll();
        soundProfileB.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result also counts work still pending in either included binding, not only this
        // binding's own flags.
        if (soundProfileA.hasPendingBindings()) {
            return true;
        }
        if (soundProfileB.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false and leaves the view model
        // unchanged.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every value mask, so a new view model re-reads all four LiveData
            // values on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on so that LiveData used inside the included layouts
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        soundProfileA.setLifecycleOwner(lifecycleOwner);
        soundProfileB.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 progress LiveData, 1 profile B include, 2 profile A include, 3 to 5 the three
        // SingleLiveEvent values read in executeBindings. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIncludeSoundProfileB(
                (com.dornevia.android.pa.databinding.IncludeLayoutsBinding) object, fieldId);
            case 2 :
                return onChangeIncludeSoundProfileA(
                (com.dornevia.android.pa.databinding.IpSoundViewBinding) object, fieldId);
            case 3 :
                return onChangeSoundProfileIcon((app.livedata.SingleLiveEvent<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeSoundProfileTint((app.livedata.SingleLiveEvent<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeSoundProfileName((app.livedata.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSoundProfileB(com.dornevia.android.pa.databinding.IncludeLayoutsBinding IncludeSoundProfileB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // No mask in executeBindings tests 0x2 or 0x4. These bits only make the flags
                // nonzero so that a pass runs, and that pass reaches the included layouts through
                // executeBindingsOn.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSoundProfileA(com.dornevia.android.pa.databinding.IpSoundViewBinding IncludeSoundProfileA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSoundProfileIcon(app.livedata.SingleLiveEvent<java.lang.Integer> ViewModelSoundProfileIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSoundProfileTint(app.livedata.SingleLiveEvent<java.lang.Integer> ViewModelSoundProfileTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSoundProfileName(app.livedata.SingleLiveEvent<java.lang.String> ViewModelSoundProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during the pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The progress is unboxed and stays 0 when the view model or its value is null. The
        // Integer and String values below are not unboxed, so null reaches the adapters as it is.
        int ViewModelProgressView = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress = null;
        app.livedata.SingleLiveEvent<java.lang.Integer> ViewModelSoundProfileTint = null;
        com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel viewModel = mViewModel;
        app.livedata.SingleLiveEvent<java.lang.String> ViewModelSoundProfileName = null;
        java.lang.Integer ViewModelSoundProfileTintView = null;
        java.lang.String ViewModelSoundProfileNameView = null;
        app.livedata.SingleLiveEvent<java.lang.Integer> ViewModelSoundProfileIcon = null;
        java.lang.Integer ViewModelSoundProfileIconView = null;

        // 0xf9 is every bit except the two include bits, because no LiveData behind the includes
        // is read here.
        if ((dirtyFlags & 0xf9L) != 0) {
            // For example, when only the progress LiveData changes, the flags are 0x1. 0x1 & 0xc1
            // is 0x1, while 0xc8, 0xd0 and 0xe0 each give 0, so only the progress is re-read and
            // only the seek bar is updated.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPreferredSoundProfileProgress()
                    ViewModelProgress = viewModel.getPreferredSoundProfileProgress();
                }
                // Points observer slot 0 at the current progress LiveData, so its changes come
                // back as localFieldId 0.
                updateLiveDataRegistration(0, ViewModelProgress);

                if (ViewModelProgress != null) {
                    // read viewModel.getPreferredSoundProfileProgress().getValue()
                    ViewModelProgressView = ViewDataBinding.safeUnbox(ViewModelProgress.getValue());
                }
            }
            // Slot 3 reads getProfileTitleSignal, and its value is bound to
            // activeSoundProfileText.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProfileTitleSignal()
                    ViewModelSoundProfileIcon = viewModel.getProfileTitleSignal();
                }
                updateLiveDataRegistration(3, ViewModelSoundProfileIcon);

                if (ViewModelSoundProfileIcon != null) {
                    // read viewModel.getProfileTitleSignal().getValue()
                    ViewModelSoundProfileIconView = ViewModelSoundProfileIcon.getValue();
                }
            }
            // Slot 4 reads getSnackbarSignal, and its value is bound to ipPreferedProfileText.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSnackbarSignal()
                    ViewModelSoundProfileTint = viewModel.getSnackbarSignal();
                }
                updateLiveDataRegistration(4, ViewModelSoundProfileTint);

                if (ViewModelSoundProfileTint != null) {
                    // read viewModel.getSnackbarSignal().getValue()
                    ViewModelSoundProfileTintView = ViewModelSoundProfileTint.getValue();
                }
            }
            // Slot 5 reads getDebugInfoSignal, and its String is bound to debugInfoText.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDebugInfoSignal()
                    ViewModelSoundProfileName = viewModel.getDebugInfoSignal();
                }
                updateLiveDataRegistration(5, ViewModelSoundProfileName);

                if (ViewModelSoundProfileName != null) {
                    // read viewModel.getDebugInfoSignal().getValue()
                    ViewModelSoundProfileNameView = ViewModelSoundProfileName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindTextResource(this.activeSoundProfileText, ViewModelSoundProfileIconView);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debugInfoText, ViewModelSoundProfileNameView);
        }
        // The listeners and the maximum of 100 do not depend on the view model, so they are set
        // only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.exit, mCallback4);
            this.ipPreferredSoundProfileSeekbar.setMax(100);
            // Only the progress-changed callback is passed; the start-tracking, stop-tracking and
            // attribute-changed arguments are null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.ipPreferredSoundProfileSeekbar, null, null, mProgressCallback, null);
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.next, mCallback5);
            // Clicks on the included roots go to source ids 2 for profile A and 3 for profile B.
            this.soundProfileA.getRoot().setOnClickListener(mCallback2);
            this.soundProfileB.getRoot().setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindTextResource(this.ipPreferedProfileText, ViewModelSoundProfileTintView);
        }
        // This runs after the 0x80 block, so on the first pass the maximum is already 100. A value
        // of 150 would show as 100 because SeekBar clamps it. The adapter sets the progress only
        // when it differs from the current progress.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.ipPreferredSoundProfileSeekbar, ViewModelProgressView);
        }
        // The included bindings run on every pass, whatever bits were set here.
        executeBindingsOn(soundProfileA);
        executeBindingsOn(soundProfileB);
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The view model receives the include's resource id, so both profile clicks
                    // share one handler.
                    viewModel.onProfileSelected(com.dornevia.pa.R.id.soundProfileA);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onProfileSelected(com.dornevia.pa.R.id.soundProfileB);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source 4 comes from the exit view's debounced click listener.
                    viewModel.onSoundProfileChosen();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source 5 comes from the next view's debounced click listener.
                    viewModel.onHelpDemanded();
                }
                break;
            }
        }
    }
    @Override
    public final void onProgress(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // viewModel
        com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // A programmatic setProgress from executeBindings also fires this callback, with the
            // user flag set to false.
            viewModel.onSeekbarProgressChanged(callbackArg_1, callbackArg_2);
        }
    }
}
