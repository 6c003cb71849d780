/*
 * Keeps three volume bubble views in step with six LiveData values of a HomeViewModel. Three index
 * values go to BindingAdapters.bindBubbleValue, and three visibility values go to the
 * HomeFragment's onBubbleVisibility, reached through the binding component. Each LiveData is
 * registered in its own slot, 0 to 5, and a change sets that slot's bit in mDirtyFlags. Setting
 * the view model sets 0x40 and invalidateAll sets 0x80. executeBindings takes and clears the flags
 * under the lock, then re-reads and writes only the values whose own bit, 0x40 or 0x80 is set.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeVolumeBindingImpl extends HomeVolumeBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no views looked up by id, all four slots come from tagged views: the root layout in
        // slot 0 and the three bubbles in slots 1 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private HomeVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 reserves observable slots 0 to 5, which executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (com.dornevia.ui.catalog.components.WadsVolumeBubble) bindings[3]
            , (com.dornevia.ui.catalog.components.WadsVolumeBubble) bindings[1]
            , (com.dornevia.ui.catalog.components.WadsVolumeBubble) bindings[2]
            );
        // Fails at construction when no DataBindingComponent was supplied, because executeBindings
        // calls getHomeFragment on it for every visibility value.
        ensureBindingComponentIsNotNull(com.dornevia.android.pa.ui.home.HomeFragment.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings read, on the root and on all three bubbles.
        this.mboundView0.setTag(null);
        this.volumeCenter.setTag(null);
        this.volumeLeft.setTag(null);
        this.volumeRight.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, which registers all six LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask executeBindings tests, so this one bit forces all six
                // values to be re-read and all six view writes to run. Plain assignment is enough
                // because this bit covers every other bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id this binding also passes to notifyPropertyChanged for the home view model.
        // Any other id returns false, so the caller knows the variable is not handled here.
        if (7 == variableId) {
            setHomeViewModel((com.dornevia.android.pa.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeViewModel viewModel) {
        this.homeViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every group mask, so a new model, or null, makes executeBindings re-read
            // all six LiveData and move each observer registration to the new model's objects.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of variable 7, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and slot n sets bit
        // 1 << n. For example, slot 3, rightPanelIndex, sets 0x8. Unknown slots return false and
        // schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSecondValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeThirdValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFourthValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeFifthValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeSixthValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with leftPanelIndex, so this sets 0x1. Field id 0 is the LiveData value
     * changing as a whole; any other id is ignored and returns false.
     */
    private boolean onChangeFirstValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLeftPanelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds secondPanelVisibility. Its bit 0x2 leads only to volumeLeft's visibility call.
     */
    private boolean onChangeSecondValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelSecondPanelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds thirdPanelVisibility. Its bit 0x4 leads only to volumeRight's visibility call.
     */
    private boolean onChangeThirdValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelThirdPanelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds rightPanelIndex. Its bit 0x8 rebinds only volumeRight's value.
     */
    private boolean onChangeFourthValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRightPanelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds singlePanelIndex, bit 0x10.
     */
    private boolean onChangeFifthValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSinglePanelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds firstPanelVisibility. Its bit 0x20 leads only to volumeCenter's visibility
     * call.
     */
    private boolean onChangeSixthValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelFirstPanelVisibility, int fieldId) {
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
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLeftPanelIndex = null;
        int ViewModelSecondPanelVisibilitySafeUnbox = 0;
        com.dornevia.android.pa.ui.home.HomeViewModel viewModel = this.homeViewModel;
        int ViewModelLeftPanelIndexSafeUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRightPanelIndex = null;
        int ViewModelThirdPanelVisibilitySafeUnbox = 0;
        java.lang.Integer ViewModelLeftPanelIndexGetValue = null;
        java.lang.Integer ViewModelSecondPanelVisibilityGet = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelSecondPanelVisibility = null;
        java.lang.Integer ViewModelThirdPanelVisibilityGet = null;
        int ViewModelFirstPanelVisibilitySafeUnbox = 0;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelThirdPanelVisibility = null;
        int ViewModelRightPanelIndexSafeUnbox = 0;
        int ViewModelSinglePanelIndexSafeUnbox = 0;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> ViewModelFirstPanelVisibility = null;
        java.lang.Integer ViewModelRightPanelIndexGetValue = null;
        java.lang.Integer ViewModelSinglePanelIndexGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSinglePanelIndex = null;
        java.lang.Integer ViewModelFirstPanelVisibilityGet = null;

        // 0xff covers all eight bits. Each inner mask is one value bit plus 0x40 and 0x80; for
        // example, 0xc1 is 0x1, 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // With a null view model the LiveData stays null, updateLiveDataRegistration
                    // drops the old observer for slot 0, and safeUnbox turns the null value into
                    // 0, so the bubble is bound to 0.
                    if (viewModel != null) {
                        // read ViewModel.leftPanelIndex
                        ViewModelLeftPanelIndex = viewModel.getLeftPanelIndex();
                    }
                    updateLiveDataRegistration(0, ViewModelLeftPanelIndex);


                    if (ViewModelLeftPanelIndex != null) {
                        // read ViewModel.leftPanelIndex.getValue()
                        ViewModelLeftPanelIndexGetValue = ViewModelLeftPanelIndex.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.leftPanelIndex.getValue())
                    ViewModelLeftPanelIndexSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLeftPanelIndexGetValue);
            }
            // Worked case: only secondPanelVisibility changed, so dirtyFlags is 0x2. 0x2 & 0xc2 is
            // nonzero while the other five masks give 0, so only this block runs and only
            // volumeLeft's visibility call follows.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.secondPanelVisibility
                        ViewModelSecondPanelVisibility = viewModel.getSecondPanelVisibility();
                    }
                    updateLiveDataRegistration(1, ViewModelSecondPanelVisibility);


                    if (ViewModelSecondPanelVisibility != null) {
                        // read ViewModel.secondPanelVisibility.getValue()
                        ViewModelSecondPanelVisibilityGet = ViewModelSecondPanelVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.secondPanelVisibility.getValue())
                    ViewModelSecondPanelVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSecondPanelVisibilityGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.thirdPanelVisibility
                        ViewModelThirdPanelVisibility = viewModel.getThirdPanelVisibility();
                    }
                    updateLiveDataRegistration(2, ViewModelThirdPanelVisibility);


                    if (ViewModelThirdPanelVisibility != null) {
                        // read ViewModel.thirdPanelVisibility.getValue()
                        ViewModelThirdPanelVisibilityGet = ViewModelThirdPanelVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.thirdPanelVisibility.getValue())
                    ViewModelThirdPanelVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelThirdPanelVisibilityGet);
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.rightPanelIndex
                        ViewModelRightPanelIndex = viewModel.getRightPanelIndex();
                    }
                    updateLiveDataRegistration(3, ViewModelRightPanelIndex);


                    if (ViewModelRightPanelIndex != null) {
                        // read ViewModel.rightPanelIndex.getValue()
                        ViewModelRightPanelIndexGetValue = ViewModelRightPanelIndex.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.rightPanelIndex.getValue())
                    ViewModelRightPanelIndexSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelRightPanelIndexGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.singlePanelIndex
                        ViewModelSinglePanelIndex = viewModel.getSinglePanelIndex();
                    }
                    updateLiveDataRegistration(4, ViewModelSinglePanelIndex);


                    if (ViewModelSinglePanelIndex != null) {
                        // read ViewModel.singlePanelIndex.getValue()
                        ViewModelSinglePanelIndexGetValue = ViewModelSinglePanelIndex.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.singlePanelIndex.getValue())
                    ViewModelSinglePanelIndexSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSinglePanelIndexGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.firstPanelVisibility
                        ViewModelFirstPanelVisibility = viewModel.getFirstPanelVisibility();
                    }
                    updateLiveDataRegistration(5, ViewModelFirstPanelVisibility);


                    if (ViewModelFirstPanelVisibility != null) {
                        // read ViewModel.firstPanelVisibility.getValue()
                        ViewModelFirstPanelVisibilityGet = ViewModelFirstPanelVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.firstPanelVisibility.getValue())
                    ViewModelFirstPanelVisibilitySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFirstPanelVisibilityGet);
            }
        }
        // A singlePanelIndex change (0x10) matches only 0xd0 among these checks, so only
        // volumeCenter's value is rebound. Its visibility follows 0x20.
        if ((dirtyFlags & 0xd0L) != 0) {

            // Each write below uses the same mask as its read block above, so it runs only with a
            // freshly computed value. A variable whose block was skipped keeps its default of 0,
            // but it is never written.
            com.dornevia.android.pa.binding.BindingAdapters.bindBubbleValue(this.volumeCenter, ViewModelSinglePanelIndexSafeUnbox);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Visibility goes through the HomeFragment from the binding component, not a static
            // adapter, and the unboxed integer is passed as it is.
            this.mBindingComponent.getHomeFragment().onBubbleVisibility(this.volumeCenter, ViewModelFirstPanelVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // volumeLeft's value follows leftPanelIndex, bit 0x1.
            com.dornevia.android.pa.binding.BindingAdapters.bindBubbleValue(this.volumeLeft, ViewModelLeftPanelIndexSafeUnbox);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // volumeLeft's visibility follows secondPanelVisibility, bit 0x2.
            this.mBindingComponent.getHomeFragment().onBubbleVisibility(this.volumeLeft, ViewModelSecondPanelVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.dornevia.android.pa.binding.BindingAdapters.bindBubbleValue(this.volumeRight, ViewModelRightPanelIndexSafeUnbox);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // volumeRight's visibility follows thirdPanelVisibility, bit 0x4, while its value
            // follows rightPanelIndex, bit 0x8.
            this.mBindingComponent.getHomeFragment().onBubbleVisibility(this.volumeRight, ViewModelThirdPanelVisibilitySafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftPanelIndex
        flag 1 (0x2L): viewModel.secondPanelVisibility
        flag 2 (0x4L): viewModel.thirdPanelVisibility
        flag 3 (0x8L): viewModel.rightPanelIndex
        flag 4 (0x10L): viewModel.singlePanelIndex
        flag 5 (0x20L): viewModel.firstPanelVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
