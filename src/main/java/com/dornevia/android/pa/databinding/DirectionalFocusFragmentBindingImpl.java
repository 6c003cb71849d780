/*
 * Binds the directional focus dialog layout to a DirectionalFocusViewModel through five observed
 * LiveData slots: program (0), left enabled (1), right enabled (2), leaf id (3) and direction (4).
 * A change in slot n sets bit 1 << n in mDirtyFlags, setViewModel sets 0x20 and invalidateAll sets
 * 0x40. Each read block in executeBindings is therefore guarded by its own bit combined with 0x60.
 * Four of the view updates call a DirectionalFocusFragment taken from the DataBindingComponent, so
 * one must be supplied when the binding is created. Focus title visibility goes through
 * BindingAdapters.bindVisibleGone instead.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragment;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.pa.R;

public class DirectionalFocusFragmentBindingImpl extends DirectionalFocusFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backgroundColor, 5);
        sViewsWithIds.put(R.id.directionalFocus, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.centeredView, 8);
        sViewsWithIds.put(R.id.frontFocus, 9);
        sViewsWithIds.put(R.id.backFocus, 10);
        sViewsWithIds.put(R.id.directionTitle, 11);
    }


    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x40.
     */
    private long mDirtyFlags = -1L;

    public DirectionalFocusFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 4 hold the bound views and slots 5 to
        // 11 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds));
    }

    private DirectionalFocusFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                View root,
                                                Object[] bindings) {
        // The 5 is the count of observed field slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent,
                root,
                5,
                (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                (android.view.View) bindings[5], (android.widget.RelativeLayout) bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[11],
                (androidx.appcompat.widget.AppCompatImageView) bindings[6],
                (com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusLeafs) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9],
                (com.google.android.material.button.MaterialButton) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (android.widget.RelativeLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        // executeBindings calls mBindingComponent.getDirectionalFocusFragment() with no null
        // check, so a missing component is reported here at construction rather than on the first
        // pass.
        ensureBindingComponentIsNotNull(DirectionalFocusFragment.class);
        // mapBindings has already used these tags to fill the bindings array, so they are cleared
        // here.
        this.backgroundView.setTag(null);
        this.focusTitle.setTag(null);
        this.rightFocusText.setTag(null);
        this.leftFocusText.setTag(null);
        this.directionalFocusLeafs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone forces a full pass, because every guard mask (0x7f, 0x61, 0x62, 0x64,
            // 0x68, 0x70) includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted and other ids return false. An object of the wrong type fails in
        // the cast.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five masks, so a new view model rereads and reregisters
            // every LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so the case number picks
        // the bit. For example, slot 3 (leaf id) marks 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgram((androidx.lifecycle.MutableLiveData<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRightEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLeafId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDirection((androidx.lifecycle.MutableLiveData<com.dornevia.android.sdk.connection2.BinauralConnection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgram(androidx.lifecycle.MutableLiveData<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram> ViewModelProgram, int fieldId) {
        // Here and in the handlers below, only field id 0, a value change, sets a bit; other ids
        // report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRightEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeafId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLeafId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDirection(androidx.lifecycle.MutableLiveData<com.dornevia.android.sdk.connection2.BinauralConnection> ViewModelDirection, int fieldId) {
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
            // Taking and clearing the bits under the lock lets a change during this pass set fresh
            // bits and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusViewModel viewModel = mViewModel;
        LiveData<HaDeviceProgram> viewModelProgram = null;
        HaDeviceProgram viewModelProgramGetValue = null;
        boolean viewModelProgramIsEmptyProgram = false;
        LiveData<Boolean> viewModelSelected = null;
        Boolean viewModelSelectedGetValue = null;
        boolean viewModelSelectedValueUnboxed = false;
        LiveData<Boolean> viewModelRightEnabled = null;
        Boolean viewModelRightEnabledGetValue = null;
        boolean viewModelRightEnabledValueUnboxed = false;
        LiveData<Integer> viewModelLeafId = null;
        Integer viewModelLeafIdGetValue = null;
        int viewModelLeafIdValueUnboxed = 0;
        LiveData<BinauralConnection> viewModelDirection = null;
        BinauralConnection viewModelDirectionGetValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x61 is program (0x1) plus a new view model (0x20) plus invalidation (0x40). A
                // leaf id emission (0x8) skips this block and leaves the program untouched.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.program
                            viewModelProgram = viewModel.getProgramLiveData();
                        }
                        // Registering null when the view model is absent drops the previous
                        // subscription in slot 0.
                        updateLiveDataRegistration(0, viewModelProgram);


                        if (viewModelProgram != null) {
                            // read viewModel.program.getValue()
                            viewModelProgramGetValue = viewModelProgram.getValue();
                        }


                        // With no program value, isEmptyProgram stays false, so the focus title
                        // receives false.
                        if (viewModelProgramGetValue != null) {
                            // read viewModel.program.getValue().isEmptyProgram()
                            viewModelProgramIsEmptyProgram = viewModelProgramGetValue.isEmptyProgram();
                        }
                }
                // Slot 1 is fed by getLeftEnabledLive, and its value drives leftFocusText.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getLeftEnabledLive();
                        }
                        updateLiveDataRegistration(1, viewModelSelected);


                        if (viewModelSelected != null) {
                            // read viewModel.selected.getValue()
                            viewModelSelectedGetValue = viewModelSelected.getValue();
                        }


                        // A missing left-enabled value unboxes to false.
                        if (viewModelSelectedGetValue != null) {
                            // read viewModel.selected.getValue().booleanValue()
                            viewModelSelectedValueUnboxed = viewModelSelectedGetValue.booleanValue();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rightEnabled
                            viewModelRightEnabled = viewModel.getRightEnabledLive();
                        }
                        updateLiveDataRegistration(2, viewModelRightEnabled);


                        if (viewModelRightEnabled != null) {
                            // read viewModel.rightEnabled.getValue()
                            viewModelRightEnabledGetValue = viewModelRightEnabled.getValue();
                        }


                        if (viewModelRightEnabledGetValue != null) {
                            // read viewModel.rightEnabled.getValue().booleanValue()
                            viewModelRightEnabledValueUnboxed = viewModelRightEnabledGetValue.booleanValue();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.leafId
                            viewModelLeafId = viewModel.getLeafIdLive();
                        }
                        updateLiveDataRegistration(3, viewModelLeafId);


                        if (viewModelLeafId != null) {
                            // read viewModel.leafId.getValue()
                            viewModelLeafIdGetValue = viewModelLeafId.getValue();
                        }


                        // A missing leaf id becomes 0 before it reaches bindSelectedFocus.
                        if (viewModelLeafIdGetValue != null) {
                            // read viewModel.leafId.getValue().intValue()
                            viewModelLeafIdValueUnboxed = viewModelLeafIdGetValue.intValue();
                        }
                }
                // Direction is slot 4 (bit 0x10); 0x70 adds the view model and invalidation bits.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.direction
                            viewModelDirection = viewModel.getDirectionLive();
                        }
                        updateLiveDataRegistration(4, viewModelDirection);


                        // The direction value is passed on as it is, so bindConnectionState can
                        // receive null.
                        if (viewModelDirection != null) {
                            // read viewModel.direction.getValue()
                            viewModelDirectionGetValue = viewModelDirection.getValue();
                        }
                }
        }
        // This update and the next both target directionalFocusLeafs. When both bits are dirty,
        // the connection state is applied before the selected focus.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.DataBindingComponent bindingComponent = mBindingComponent;
            DirectionalFocusFragment adapter = bindingComponent.getDirectionalFocusFragment();
            adapter.bindConnectionState(this.directionalFocusLeafs, viewModelDirectionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.DataBindingComponent bindingComponent = mBindingComponent;
            DirectionalFocusFragment adapter = bindingComponent.getDirectionalFocusFragment();
            adapter.bindSelectedFocus(this.directionalFocusLeafs, viewModelLeafIdValueUnboxed);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Example: a program emission sets 0x1, 0x61 matches, and focusTitle receives that
            // program's isEmptyProgram result.
            BindingAdapters.bindVisibleGone(this.focusTitle, viewModelProgramIsEmptyProgram);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The adapter is fetched from the binding component again for each update rather than
            // shared between blocks.
            androidx.databinding.DataBindingComponent bindingComponent = mBindingComponent;
            DirectionalFocusFragment adapter = bindingComponent.getDirectionalFocusFragment();
            adapter.bindLeafVisibility(this.leftFocusText, viewModelSelectedValueUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.DataBindingComponent bindingComponent = mBindingComponent;
            DirectionalFocusFragment adapter = bindingComponent.getDirectionalFocusFragment();
            // rightFocusText goes through the same bindLeafVisibility adapter as leftFocusText, but
            // it is driven by rightEnabled (bit 0x4), not by leftEnabled.
            adapter.bindLeafVisibility(this.rightFocusText, viewModelRightEnabledValueUnboxed);
        }
    }
}
