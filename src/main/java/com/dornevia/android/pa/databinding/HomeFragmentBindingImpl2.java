/*
 * Binds the home screen to five view models and forwards some of them into two included bindings,
 * the toolbar and the home card. Bits 0x1 to 0x80 of mDirtyFlags belong to observed slots 0 to 7.
 * Bits 0x100 to 0x1000 belong to the battery, features, streaming, programs and home view model
 * setters, and 0x2000 to invalidateAll. executeBindings reads the streaming and home LiveData
 * values and hands view models to the includes. It pushes program list state into the
 * programSelector RecyclerView through the HomeFragment adapter from the DataBindingComponent,
 * then runs the includes' own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into both includes.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.home.HomeFragment;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.binding.RecyclerBindingAdapters;
import com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState;

import java.util.List;

public class HomeFragmentBindingImpl2 extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are six bound views. The root at index 0 includes include_toolbar at index 3 and
        // home_card at index 4, which become toolbar and homeCardInclude. The focus holder is
        // located by its id alone, at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] { "include_toolbar", "home_card" },
                new int[] { 3, 4 },
                new int[] { R.layout.include_toolbar, R.layout.home_card });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.focusHolder, 5);
    }


    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2000.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, programSelector, streamingIndicator, the toolbar include, the home
        // card include and the focus holder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private HomeFragmentBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        // The 8 is the number of observed field slots, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent,
                root,
                8,
                (com.dornevia.android.pa.databinding.HomeHeaderBinding) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (com.dornevia.ui.catalog.components.StreamingIndicator) bindings[2],
                (com.dornevia.android.pa.databinding.HomeToolbarBinding) bindings[3],
                (android.view.View) bindings[5]);
        // Several updates call mBindingComponent.getHomeFragment() with no null check, so a
        // missing component is reported here at construction.
        ensureBindingComponentIsNotNull(HomeFragment.class);
        this.contentLayout.setTag(null);
        this.programSelector.setTag(null);
        this.streamingIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 is in every guard mask of executeBindings, so this value alone forces every
            // update. The includes keep their own flags, so they are invalidated separately.
            mDirtyFlags = 0x2000L;
        }
        toolbar.invalidateAll();
        homeCardInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because the parent's pass is what runs their
        // bindings through executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (homeCardInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 1, 5, 13, 6 and 7; any other id returns false. An object of the wrong type
        // fails in its cast.
        if (1 == variableId) {
            setBatteryViewModel((com.dornevia.android.pa.ui.home.BatteryViewModel) variable);
        } else if (5 == variableId) {
            setHomeFeaturesViewModel((com.dornevia.android.pa.ui.home.HomeFeaturesViewModel) variable);
        } else if (13 == variableId) {
            setStreamingViewModel((com.dornevia.android.pa.ui.home.StreamingViewModel) variable);
        } else if (6 == variableId) {
            setHomeProgramsViewModel((com.dornevia.android.pa.ui.home.HomeProgramsViewModel) variable);
        } else if (7 == variableId) {
            setHomeViewModel((com.dornevia.android.pa.ui.home.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBatteryViewModel(@Nullable com.dornevia.android.pa.ui.home.BatteryViewModel BatteryViewModel) {
        this.mBatteryViewModel = BatteryViewModel;
        synchronized(this) {
            // Bit 0x100 only gates handing the battery view model to the toolbar; no LiveData is
            // reread for it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setHomeFeaturesViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeFeaturesViewModel HomeFeaturesViewModel) {
        this.mHomeFeaturesViewModel = HomeFeaturesViewModel;
        synchronized(this) {
            // Bit 0x200 only gates passing the features view model to the home card.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setStreamingViewModel(@Nullable com.dornevia.android.pa.ui.home.StreamingViewModel StreamingViewModel) {
        this.mStreamingViewModel = StreamingViewModel;
        synchronized(this) {
            // Bit 0x400 is in both streaming masks, so both streaming LiveData are reread and
            // reregistered.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHomeProgramsViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeProgramsViewModel HomeProgramsViewModel) {
        this.mHomeProgramsViewModel = HomeProgramsViewModel;
        synchronized(this) {
            // Bit 0x800 only gates passing the programs view model to the home card.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // Bit 0x1000 rereads all four home LiveData and passes the view model to both
            // includes.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the includes observe their own LiveData with the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        homeCardInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the observed slot. For example, an emission from the items LiveData
        // arrives as slot 7 and sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.dornevia.android.pa.databinding.HomeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeHomeViewModelItemCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeStreamingViewModelStreamingVisibility((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeHomeViewModelHealthStatus((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.android.sdk.connection2.BinauralConnection>) object, fieldId);
            case 4 :
                return onChangeStreamingViewModelStreamingCard((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState>) object, fieldId);
            case 5 :
                return onChangeHomeCard((com.dornevia.android.pa.databinding.HomeHeaderBinding) object, fieldId);
            case 6 :
                return onChangeHomeViewModelSelectedProgramIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeHomeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.dornevia.android.pa.databinding.HomeToolbarBinding Toolbar, int fieldId) {
        // Each handler here reacts only to field id 0 and reports other ids as unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 (toolbar) and 0x20 (home card) match no guard mask in
                    // executeBindings, so a pass they start only reaches executeBindingsOn for the
                    // includes.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeViewModelItemCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> HomeViewModelItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreamingViewModelStreamingVisibility(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> StreamingViewModelStreamingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeViewModelHealthStatus(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.android.sdk.connection2.BinauralConnection> HomeViewModelHealthStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreamingViewModelStreamingCard(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState> StreamingViewModelStreamingCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeCard(com.dornevia.android.pa.databinding.HomeHeaderBinding HomeCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeViewModelSelectedProgramIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> HomeViewModelSelectedProgramIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram>> HomeViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.dornevia.android.pa.ui.home.BatteryViewModel batteryViewModel = mBatteryViewModel;
        com.dornevia.android.pa.ui.home.HomeFeaturesViewModel homeFeaturesViewModel = mHomeFeaturesViewModel;
        com.dornevia.android.pa.ui.home.StreamingViewModel streamingViewModel = mStreamingViewModel;
        com.dornevia.android.pa.ui.home.HomeProgramsViewModel homeProgramsViewModel = mHomeProgramsViewModel;
        com.dornevia.android.pa.ui.home.HomeViewModel homeViewModel = mHomeViewModel;
        NonNullMediatorLiveData<Integer> streamingViewModelStreamingVisibility = null;
        Integer streamingViewModelStreamingVisibilityGetValue = null;
        int streamingViewModelStreamingVisibilityGetValueUnboxed = 0;
        NonNullMediatorLiveData<StreamingIndicatorState> streamingViewModelStreamingCard = null;
        StreamingIndicatorState streamingViewModelStreamingCardGetValue = null;
        LiveData<Integer> homeViewModelItemCount = null;
        Integer homeViewModelItemCountGetValue = null;
        int homeViewModelItemCountGetValueUnboxed = 0;
        NonNullMediatorLiveData<BinauralConnection> homeViewModelHealthStatus = null;
        BinauralConnection homeViewModelHealthStatusGetValue = null;
        LiveData<Integer> homeViewModelSelectedProgramIndex = null;
        Integer homeViewModelSelectedProgramIndexGetValue = null;
        int homeViewModelSelectedProgramIndexGetValueUnboxed = 0;
        LiveData<List<HaDeviceProgram>> homeViewModelItems = null;
        List<HaDeviceProgram> homeViewModelItemsGetValue = null;

        // 0x2414 joins both streaming slots (0x4, 0x10) with the streaming setter bit 0x400 and
        // the invalidation bit 0x2000.
        if ((dirtyFlags & 0x2414L) != 0) {

                if ((dirtyFlags & 0x2404L) != 0) {

                        if (streamingViewModel != null) {
                            // read streamingViewModel.streamingVisibility
                            streamingViewModelStreamingVisibility = streamingViewModel.getStreamingVisibility();
                        }
                        // Null when there is no streaming view model, which drops the previous
                        // subscription in slot 2.
                        updateLiveDataRegistration(2, streamingViewModelStreamingVisibility);


                        if (streamingViewModelStreamingVisibility != null) {
                            // read streamingViewModel.streamingVisibility.getValue()
                            streamingViewModelStreamingVisibilityGetValue = streamingViewModelStreamingVisibility.getValue();
                        }


                        // A missing visibility value stays 0, which setVisibility treats as
                        // View.VISIBLE.
                        if (streamingViewModelStreamingVisibilityGetValue != null) {
                            // read streamingViewModel.streamingVisibility.getValue().intValue()
                            streamingViewModelStreamingVisibilityGetValueUnboxed = streamingViewModelStreamingVisibilityGetValue.intValue();
                        }
                }
                if ((dirtyFlags & 0x2410L) != 0) {

                        if (streamingViewModel != null) {
                            // read streamingViewModel.streamingCard
                            streamingViewModelStreamingCard = streamingViewModel.getStreamingCard();
                        }
                        updateLiveDataRegistration(4, streamingViewModelStreamingCard);


                        if (streamingViewModelStreamingCard != null) {
                            // read streamingViewModel.streamingCard.getValue()
                            streamingViewModelStreamingCardGetValue = streamingViewModelStreamingCard.getValue();
                        }
                }
        }
        // 0x30ca combines home slots 1, 3, 6 and 7 (0x2, 0x8, 0x40, 0x80) with 0x1000 and 0x2000.
        // For example, a selected index emission sets 0x40, so only the 0x3040 block reads.
        if ((dirtyFlags & 0x30caL) != 0) {

                if ((dirtyFlags & 0x3002L) != 0) {

                        // Slot 1 is filled from getSelectedProgramKey, and its value feeds
                        // setSelectedProgramKey.
                        if (homeViewModel != null) {
                            // read homeViewModel.itemCount
                            homeViewModelItemCount = homeViewModel.getSelectedProgramKey();
                        }
                        updateLiveDataRegistration(1, homeViewModelItemCount);


                        if (homeViewModelItemCount != null) {
                            // read homeViewModel.itemCount.getValue()
                            homeViewModelItemCountGetValue = homeViewModelItemCount.getValue();
                        }


                        // A missing key unboxes to 0.
                        if (homeViewModelItemCountGetValue != null) {
                            // read homeViewModel.itemCount.getValue().intValue()
                            homeViewModelItemCountGetValueUnboxed = homeViewModelItemCountGetValue.intValue();
                        }
                }
                if ((dirtyFlags & 0x3008L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.healthStatus
                            homeViewModelHealthStatus = homeViewModel.getHealthStatus();
                        }
                        updateLiveDataRegistration(3, homeViewModelHealthStatus);


                        if (homeViewModelHealthStatus != null) {
                            // read homeViewModel.healthStatus.getValue()
                            homeViewModelHealthStatusGetValue = homeViewModelHealthStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0x3040L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.selectedProgramIndex
                            homeViewModelSelectedProgramIndex = homeViewModel.getSelectedProgramIndex();
                        }
                        updateLiveDataRegistration(6, homeViewModelSelectedProgramIndex);


                        if (homeViewModelSelectedProgramIndex != null) {
                            // read homeViewModel.selectedProgramIndex.getValue()
                            homeViewModelSelectedProgramIndexGetValue = homeViewModelSelectedProgramIndex.getValue();
                        }


                        // A missing index unboxes to 0 before it reaches onNewProgramSelected.
                        if (homeViewModelSelectedProgramIndexGetValue != null) {
                            // read homeViewModel.selectedProgramIndex.getValue().intValue()
                            homeViewModelSelectedProgramIndexGetValueUnboxed = homeViewModelSelectedProgramIndexGetValue.intValue();
                        }
                }
                if ((dirtyFlags & 0x3080L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.items
                            homeViewModelItems = homeViewModel.getItems();
                        }
                        updateLiveDataRegistration(7, homeViewModelItems);


                        // The list is passed on unchanged, so setProgramList may receive null.
                        if (homeViewModelItems != null) {
                            // read homeViewModel.items.getValue()
                            homeViewModelItemsGetValue = homeViewModelItems.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // Forwarded only when the programs view model is replaced or on full invalidation.
            this.homeCardInclude.setHomeProgramsViewModel(homeProgramsViewModel);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Both includes receive the same home view model reference.
            this.homeCardInclude.setHomeViewModel(homeViewModel);
            this.toolbar.setHomeViewModel(homeViewModel);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.homeCardInclude.setHomeFeaturesViewModel(homeFeaturesViewModel);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            androidx.recyclerview.widget.RecyclerView recyclerView = this.programSelector;
            // The divider and the fixed size depend on no data, so they are applied only on full
            // invalidation.
            RecyclerBindingAdapters.bindDivider(recyclerView, getDrawableFromResource(recyclerView, R.drawable.program_shield_divider));
            this.programSelector.setHasFixedSize(true);
        }
        // All four of these target programSelector. When several change in one pass, they are applied
        // in this order: health status, items, item count, selected index.
        if ((dirtyFlags & 0x3008L) != 0) {
            mBindingComponent.getHomeFragment().setConnectionStateForAdapterItems(this.programSelector, homeViewModelHealthStatusGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            mBindingComponent.getHomeFragment().setProgramList(this.programSelector, homeViewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            mBindingComponent.getHomeFragment().setSelectedProgramKey(this.programSelector, homeViewModelItemCountGetValueUnboxed);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            mBindingComponent.getHomeFragment().onNewProgramSelected(this.programSelector, homeViewModelSelectedProgramIndexGetValueUnboxed);
        }
        if ((dirtyFlags & 0x2404L) != 0) {
            // The view model's integer is used directly as the visibility constant.
            this.streamingIndicator.setVisibility(streamingViewModelStreamingVisibilityGetValueUnboxed);
        }
        if ((dirtyFlags & 0x2410L) != 0) {
            // When both streaming bits are dirty, visibility above is applied before the card
            // state.
            BindingAdapters.bindStreamingState(this.streamingIndicator, streamingViewModelStreamingCardGetValue);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            // The battery view model goes only to the toolbar include.
            this.toolbar.setBatteryViewModel(batteryViewModel);
        }
        // Runs after this pass has set the includes' variables, so their bindings see the new view
        // models in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(homeCardInclude);
    }
}
