/*
 * Binds a search layout to a FindMyHaViewModel. Seven LiveData values set the enabled, selected
 * and visible state of firstIcon and secondIcon, the horizontal scale of thirdIcon and, through
 * getSearchHaFragment().setProximityText, the text of titleText. Taps on firstIcon and secondIcon
 * call startLeftSearch and startRightSearch. In mDirtyFlags, bits 0x2 to 0x80 track those sources,
 * 0x1 the included dialog binding, 0x100 the view model and 0x200 a full invalidation.
 * executeBindings clears them in one snapshot, rereads only the flagged sources, writes only the
 * matching views, then runs the included binding.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.observable.base.NonNullLiveData;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.findmyha.SearchHaFragment;
import com.dornevia.android.pa.binding.BindingAdapters;

public class FragmentSearchHaBinding extends FindMyHaViewBinding implements ClickListener.ClickHandler {

    /**
     * The single include: index 0 holds dialog_searching_for_your_ha in slot 5, which the
     * constructor casts to LoadingIndicatorBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 8 hold views with ids but no expressions. Together with the root and four bound
     * views (slots 0 to 4) and the include (slot 5), they fill the 9-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to firstIcon. It is built with id 2, the case in onItemClicked that calls
     * startLeftSearch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to secondIcon. It is built with id 1, the case in onItemClicked that calls
     * startRightSearch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * -1L flags everything until the constructor's invalidateAll leaves only 0x200. Every write
     * and the snapshot in executeBindings hold the lock on this.
     */
    private long mDirtyFlags = -1L;
    static
    {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"dialog_searching_for_your_ha"}, new int[] {5}, new int[] {com.dornevia.pa.R.layout.dialog_searching_for_your_ha});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.pa.R.id.beaconViewWithHa, 6);
        sViewsWithIds.put(com.dornevia.pa.R.id.beaconView, 7);
        sViewsWithIds.put(com.dornevia.pa.R.id.selectHa, 8);
    }

    public FragmentSearchHaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot numbers used here, in sIncludes and in sViewsWithIds must match the casts in
        // the private constructor, or a view lands in the wrong field or the cast fails.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed local fields, matching the onFieldChange cases 0 to 7.
        super(bindingComponent, root, 8
            , (com.dornevia.android.pa.controls.beacon.BeaconView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.dornevia.android.pa.databinding.LoadingIndicatorBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );

        // Fails at construction without a binding component, because executeBindings calls
        // mBindingComponent.getSearchHaFragment() to set titleText.
        ensureBindingComponentIsNotNull(SearchHaFragment.class);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        // Sets the invalidate-all bit so that the first pass attaches both click listeners and
        // writes every view, even with no view model yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included dialog binding keeps its own flags, so it is asked separately after this
        // binding's bits.
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so its LiveData observers start and
        // stop with this binding's observers.
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x200 is inside the outer mask 0x3fe and
                // inside every inner mask from 0x302 to 0x380.
                mDirtyFlags = 0x200L;
        }
        // Invalidates the include as well; requestRebind then schedules executeBindings.
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 matches the id that setViewModel reports through notifyPropertyChanged; other ids
        // return false and are ignored.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n corresponds to bit 1 << n. Id 0 is the included dialog binding, and ids 1
        // to 7 are the ids passed to updateLiveDataRegistration in executeBindings. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onDirtyDialogChanged((com.dornevia.android.pa.databinding.LoadingIndicatorBinding) object, fieldId);
            case 1 :
                return onDirtyIntArrayChanged((com.dornevia.android.pa.util.ObservableFlag<int[]>) object, fieldId);
            case 2 :
                return onDirtyVisibleChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onDirtyEnabledChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onDirtyLoadingChanged((com.dornevia.android.pa.util.ObservableFlag<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onDirtyBooleanChanged((com.dornevia.android.pa.util.ObservableFlag<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onDirtyScaleChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onDirtyHiddenChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * As in every handler below, only fieldId 0, a change of the whole object, sets the bit and
     * returns true to ask for a rebind; other field ids return false.
     */
    private boolean onDirtyDialogChanged(com.dornevia.android.pa.databinding.LoadingIndicatorBinding Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyIntArrayChanged(com.dornevia.android.pa.util.ObservableFlag<int[]> IntArray, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyVisibleChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyEnabledChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyLoadingChanged(com.dornevia.android.pa.util.ObservableFlag<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyBooleanChanged(com.dornevia.android.pa.util.ObservableFlag<java.lang.Boolean> Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyScaleChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float> Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyHiddenChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> Hidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every read mask, so a new or null view model rereads all seven sources
            // and moves each registration to them.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together, so a change that lands while views are being
        // written sets new bits and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a null view model or a null value. Each local is set and
        // applied under the same mask, so a view whose source did not change never receives a
        // default.
        boolean viewModelHidden = false;
        boolean viewModelBooleanValue = false;
        com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel viewModel = this.mViewModel;
        float viewModelScaleValue = 0f;
        boolean viewModelVisibleValue = false;
        int[] viewModelProximityValue = null;
        boolean viewModelEnabledValue = false;
        boolean viewModelLoadingValue = false;

        // 0x3fe is every bit except 0x1, so a change in the included dialog binding alone reads
        // nothing from the view model.
        if ((dirtyFlags & 0x3feL) != 0) {

                // 0x302 = invalidate-all 0x200 + view model 0x100 + source bit 0x2. Each following
                // block swaps in its own source bit; for example, 0x380 uses 0x80.
                if ((dirtyFlags & 0x302L) != 0) {
                        // read viewModel.getHintData()
                        NonNullLiveData viewModelProximity = (viewModel != null) ? viewModel.getHintData() : null;
                        // Registering under id 1 again replaces the earlier observer, and a null
                        // argument drops it. After setViewModel(null), the old view model's data
                        // no longer sets bit 0x2.
                        updateLiveDataRegistration(1, viewModelProximity);
                        // read viewModel.getHintData().getValue()
                        viewModelProximityValue = (viewModelProximity != null) ? (int[]) viewModelProximity.getValue() : null;
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        // read viewModel.getSearchEnabled()
                        NonNullMediatorLiveData<Boolean> viewModelVisible = (viewModel != null) ? viewModel.getSearchEnabled() : null;
                        updateLiveDataRegistration(2, viewModelVisible);
                        // read viewModel.getSearchEnabled().getValue()
                        Boolean viewModelVisibleValueGet = (viewModelVisible != null) ? viewModelVisible.getValue() : null;

                        // safeUnbox maps a null Boolean to false, and that is the value
                        // bindVisibleGone receives.
                        viewModelVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleValueGet);
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        // read viewModel.getLeftOn()
                        NonNullMediatorLiveData<Boolean> viewModelEnabled = (viewModel != null) ? viewModel.getLeftOn() : null;
                        updateLiveDataRegistration(3, viewModelEnabled);
                        // read viewModel.getLeftOn().getValue()
                        Boolean viewModelEnabledValueGet = (viewModelEnabled != null) ? viewModelEnabled.getValue() : null;

                        viewModelEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledValueGet);
                }
                // getLeftSearchFlag is read as a raw NonNullLiveData, so its value is cast to
                // Boolean before unboxing; getRightSearchFlag below is handled the same way.
                if ((dirtyFlags & 0x310L) != 0) {
                        // read viewModel.getLeftSearchFlag()
                        NonNullLiveData viewModelLoading = (viewModel != null) ? viewModel.getLeftSearchFlag() : null;
                        updateLiveDataRegistration(4, viewModelLoading);
                        // read viewModel.getLeftSearchFlag().getValue()
                        Boolean viewModelLoadingValueGet = (viewModelLoading != null) ? (Boolean) viewModelLoading.getValue() : null;

                        viewModelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValueGet);
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        // read viewModel.getRightSearchFlag()
                        NonNullLiveData viewModelBoolean = (viewModel != null) ? viewModel.getRightSearchFlag() : null;
                        updateLiveDataRegistration(5, viewModelBoolean);
                        // read viewModel.getRightSearchFlag().getValue()
                        Boolean viewModelBooleanValueGet = (viewModelBoolean != null) ? (Boolean) viewModelBoolean.getValue() : null;

                        viewModelBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBooleanValueGet);
                }
                // A null Float unboxes to 0f, which is then applied as thirdIcon's scaleX.
                if ((dirtyFlags & 0x340L) != 0) {
                        // read viewModel.getSignalLevel()
                        NonNullMediatorLiveData<Float> viewModelScale = (viewModel != null) ? viewModel.getSignalLevel() : null;
                        updateLiveDataRegistration(6, viewModelScale);
                        // read viewModel.getSignalLevel().getValue()
                        Float viewModelScaleValueGet = (viewModelScale != null) ? viewModelScale.getValue() : null;

                        viewModelScaleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScaleValueGet);
                }
                if ((dirtyFlags & 0x380L) != 0) {
                        // read viewModel.getRightOn()
                        NonNullMediatorLiveData<Boolean> viewModelHiddenData = (viewModel != null) ? viewModel.getRightOn() : null;
                        updateLiveDataRegistration(7, viewModelHiddenData);
                        // read viewModel.getRightOn().getValue()
                        Boolean viewModelHiddenGet = (viewModelHiddenData != null) ? viewModelHiddenData.getValue() : null;

                        viewModelHidden = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHiddenGet);
                }
        }
        // firstIcon is enabled from getLeftSearchFlag (0x10) and selected from getLeftOn (0x08).
        // secondIcon mirrors this with getRightSearchFlag (0x20) and getRightOn (0x80).
        if ((dirtyFlags & 0x310L) != 0) {
            this.firstIcon.setEnabled(viewModelLoadingValue);
        }
        // Listeners are attached only on a full invalidation. They read mViewModel at click time,
        // so a view-model change does not require them to be attached again.
        if ((dirtyFlags & 0x200L) != 0) {
            this.firstIcon.setOnClickListener(mCallback2);
            this.secondIcon.setOnClickListener(mCallback1);
        }
        // getSearchEnabled shows or hides both icons together.
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.bindVisibleGone(this.firstIcon, viewModelVisibleValue);
            BindingAdapters.bindVisibleGone(this.secondIcon, viewModelVisibleValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.firstIcon.setSelected(viewModelEnabledValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.secondIcon.setEnabled(viewModelBooleanValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.secondIcon.setSelected(viewModelHidden);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // setScaleX is only available on View from API 11 onward; below that, the scale is
            // left unchanged.
            if (getBuildSdkInt() >= 11) {
                    this.thirdIcon.setScaleX(viewModelScaleValue);
                }
        }
        // setProximityText receives null when there is no view model or no value yet.
        if ((dirtyFlags & 0x302L) != 0) {
            mBindingComponent.getSearchHaFragment().setProximityText(this.titleText, viewModelProximityValue);
        }
        // The included dialog binding runs its own pending bindings at the end of this pass.
        executeBindingsOn(statusBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each ClickListener was built with. Either case reads mViewModel at
        // click time and does nothing while it is null.
        switch(sourceId) {
            case 1: {
                com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.startRightSearch();
                }
                break;
            }
            case 2: {
                com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.startLeftSearch();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): statusBinding
        flag 1 (0x2L): viewModel.getHintData()
        flag 2 (0x4L): viewModel.getSearchEnabled()
        flag 3 (0x8L): viewModel.getLeftOn()
        flag 4 (0x10L): viewModel.getLeftSearchFlag()
        flag 5 (0x20L): viewModel.getRightSearchFlag()
        flag 6 (0x40L): viewModel.getSignalLevel()
        flag 7 (0x80L): viewModel.getRightOn()
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
