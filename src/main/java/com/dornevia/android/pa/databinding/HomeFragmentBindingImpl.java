/*
 * Binds the home header views to three view models using one dirty bit per observed LiveData slot
 * and per variable. executeBindings tests those bits against masks, so it re-queries only the
 * affected getters and updates only the matching views. A model setter or a LiveData change sets
 * bits under the instance lock and requests a rebind; the next executeBindings snapshots and
 * clears them. Clicks on mute, soundMenu and reset, and volume changes on volumeBar, return
 * through fixed-id listeners to onItemClicked and onVolumeChanged, which forward them to whichever
 * model is set at that moment. The included volumeBubbles binding is invalidated, given the
 * lifecycle owner and home model, and executed together with this one.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;


import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.listener.VolumeListener;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.home.HomeFeaturesViewModel;
import com.dornevia.android.pa.ui.home.HomeFragment;
import com.dornevia.android.pa.ui.home.HomeProgramsViewModel;
import com.dornevia.android.pa.ui.home.HomeViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.pa.R;

public class HomeFragmentBindingImpl extends HomeHeaderBinding implements VolumeListener.VolumeHandler, ClickListener.ClickHandler {
  
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  
  static {
    // Twelve views are mapped. The include_volume_bubbles layout is placed inside the view at
    // index 1 (rootLayout) and lands in slot 11, becoming volumeBubbles.
    INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    INCLUDES.setIncludes(1, new String[] {"include_volume_bubbles"}, new int[] {11}, new int[] {R.layout.include_volume_bubbles});
    // Null because every mapped view is reached through its binding tag or the include, not
    // through a separate id table.
    VIEWS_WITH_IDS = null;
  }
  
  // views
  @NonNull
  private final CardView cardView;
  
  /**
   * The included volume bubbles layout is placed inside this view, at binding index 1.
   */
  @NonNull
  private final ConstraintLayout rootLayout;
  
  /**
   * Source id 4, attached to volumeBar on a full rebind; its events reach onVolumeChanged.
   */
  @Nullable
  private final com.dornevia.android.pa.controls.volumecontrol.VolumeListener
      volumeBubbleCallback;

  /**
   * Source id 1, attached to mute, so its clicks reach onMuteClicked.
   */
  @Nullable
  private final View.OnClickListener previousClickListener;
  
  /**
   * Source id 2, attached to soundMenu, so its clicks reach publishSoundMenuState on the features
   * model.
   */
  @Nullable
  private final View.OnClickListener nextClickListener;
  
  /**
   * Source id 3, attached to reset, so its clicks reach onResetClicked on the programs model.
   */
  @Nullable
  private final View.OnClickListener playClickListener;

  // One dirty bit per observed field (0x1-0x8000) and variable (0x10000-0x40000); 0x80000 forces a full rebind
  private long mDirtyFlags = -1;

  public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 12-slot array. Index 0 is cardView, 1 is
    // rootLayout, 2 to 10 are the header views and 11 is the included binding; the private
    // constructor casts each slot by that index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 16 observed local fields matches cases 0 to 15 in onFieldChange and the slots
    // passed to updateLiveDataRegistration.
    super(bindingComponent, root,
        16,
        (android.widget.ImageSwitcher) bindings[2],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6],
        (android.widget.TextSwitcher) bindings[3],
        (androidx.appcompat.widget.AppCompatTextView) bindings[4],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8],
        (com.google.android.material.button.MaterialButton) bindings[5],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7],
        (com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout) bindings[10],
        (com.dornevia.android.pa.databinding.HomeVolumeBindingBase) bindings[11]
        );
    
    // Needed because executeBindings calls mBindingComponent.getHomeFragment() for reset and
    // saveButton, so a missing component fails at construction and not during a later bind.
    ensureBindingComponentIsNotNull(HomeFragment.class);
    
    // Clears the binding tags that mapBindings used to locate each view.
    this.homeProgramImage.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.more.setTag(null);
    this.mute.setTag(null);
    this.programNameText.setTag(null);
    this.programDescriptionText.setTag(null);
    this.reset.setTag(null);
    this.saveButton.setTag(null);
    this.soundMenu.setTag(null);
    this.volumeBar.setTag(null);
    
    // Ties this binding to the root view so it can later be found from that view.
    setRootTag(root);

    // Each listener passes its source id back to this class as sourceId. The ids must stay in step
    // with the cases in onItemClicked and the volume callback.
    volumeBubbleCallback = new VolumeListener(this, 4);
    previousClickListener = new ClickListener(this, 1);
    nextClickListener = new ClickListener(this, 2);
    playClickListener = new ClickListener(this, 3);
    // Starts with a full rebind, so the first executeBindings sets every view and attaches the
    // listeners above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: every mask in executeBindings contains 0x80000, so any other bits
      // would add nothing. This also replaces the initial -1.
      mDirtyFlags = 0x80000;
    }
    // Cascades so the included volumeBubbles layout also rebinds in full.
    volumeBubbles.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Bindings are pending if this binding has any dirty bit or the included binding reports
      // pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (volumeBubbles.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ids 5, 6 and 7 go to the three setters. Any other id returns false and changes
    // nothing, and a value of the wrong type throws a ClassCastException from the cast.
    if (5 == variableId) {
      setHomeFeaturesViewModel((com.dornevia.android.pa.ui.home.HomeFeaturesViewModel) variable);
    }
    else if (6 == variableId) {
      setHomeProgramsViewModel((com.dornevia.android.pa.ui.home.HomeProgramsViewModel) variable);
    }
    else if (7 == variableId) {
      setHomeViewModel((com.dornevia.android.pa.ui.home.HomeViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomeFeaturesViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeFeaturesViewModel HomeFeaturesViewModel) {
    this.homeFeaturesViewModel = HomeFeaturesViewModel;
    synchronized(this) {
      // No mask in executeBindings contains 0x10000, so no view is rebound for this model.
      // onItemClicked reads the field at click time, so the new model applies from the next
      // soundMenu click.
      mDirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setHomeProgramsViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeProgramsViewModel HomeProgramsViewModel) {
    this.homeProgramsViewModel = HomeProgramsViewModel;
    synchronized(this) {
      // Bit 0x20000 is in masks 0xa0001, 0xa0010, 0xa0020 and 0xe0140, so every programs-model
      // LiveData is re-read. Each slot is swapped to the new model's LiveData in the same pass.
      mDirtyFlags |= 0x20000L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setHomeViewModel(@Nullable com.dornevia.android.pa.ui.home.HomeViewModel HomeViewModel) {
    this.homeViewModel = HomeViewModel;
    synchronized(this) {
      // Bit 0x40000 is in every home-model mask and in 0xe0140, so all home LiveData are re-read.
      // The included binding also receives the new model.
      mDirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included binding observe its own LiveData on the same
    // lifecycle.
    volumeBubbles.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class calls this when a registered observable changes, and localFieldId is the slot
    // given to updateLiveDataRegistration. Returning true lets the base class schedule a rebind;
    // an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onAnyAidConnectedChanged((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onSelectionChanged((com.dornevia.android.pa.observable.CombinedMuteStateLiveData) object, fieldId);
      case 2 :
        return onItemChanged((com.dornevia.android.pa.databinding.HomeVolumeBindingBase) object, fieldId);
      case 3 :
        return onVolumeLevelChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onMutedChanged((LiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onIndexChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onCountChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
      case 8 :
        return onVisibleChanged((LiveData<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onVolumeBubbleChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
      case 10 :
        return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 11 :
        return onLabelChanged((LiveData<java.lang.String>) object, fieldId);
      case 12 :
        return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 13 :
        return onProgressChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
      case 14 :
        return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 15 :
        return onStateChanged((com.dornevia.android.pa.observable.CombinedVolumeLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onAnyAidConnectedChanged(LiveData<java.lang.Boolean> homeProgramsViewModelIsAnyAidConnected, int fieldId) {
    // A LiveData change arrives with field id 0, meaning the whole value changed. Only that id
    // sets the bit; any other id returns false and schedules nothing. The handlers below follow
    // the same pattern.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds the home model's combined-mute LiveData; bit 0x2 refreshes both tints on mute.
   */
  private boolean onSelectionChanged(com.dornevia.android.pa.observable.CombinedMuteStateLiveData includedHomeViewModelPreviewHelperMuteState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemChanged(com.dornevia.android.pa.databinding.HomeVolumeBindingBase includedHomeVolumeBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 holds getControlsVisibility as read for volumeBar; bit 0x8 refreshes only that view's
   * visibility.
   */
  private boolean onVolumeLevelChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> includedHomeViewModelPreviewHelperVolumeLevel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds the programs model's isProgramActive; bit 0x10 re-runs the animated visibility of
   * saveButton.
   */
  private boolean onMutedChanged(LiveData<java.lang.Boolean> includedHomeViewModelPreviewHelperMuteState_isMuted, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 holds the caption id; bit 0x20 refreshes the text resource on saveButton.
   */
  private boolean onIndexChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> includedHomeViewModelPreviewHelperSelectionIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 holds the program title; bit 0x40 shares mask 0xe0140 with isFeature, so both inputs of
   * programNameText are re-read together.
   */
  private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> includedHomeViewModelPreviewHelperSelectionTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 holds the volume level; bit 0x80 is in the meter mask 0xc8280.
   */
  private boolean onCountChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> includedHomeViewModelPreviewHelperCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8 holds isFeature from the programs model; bit 0x100 sits in the shared title mask
   * 0xe0140.
   */
  private boolean onVisibleChanged(LiveData<java.lang.Boolean> homeProgramsViewModelIsFeature, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10 holds getInputDisabled; bit 0x400 re-evaluates whether mute is enabled.
   */
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> includedHomeViewModelPreviewHelperCount_isLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 11 holds getProgramImage; bit 0x800 reloads homeProgramImage.
   */
  private boolean onLabelChanged(LiveData<java.lang.String> includedHomeViewModelPreviewHelperLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9 holds the meter-steps LiveData; bit 0x200 is in the meter mask 0xc8280.
   */
  private boolean onVolumeBubbleChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> includedHomeViewModelPreviewHelperVolumePopup, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 12 holds the program description; bit 0x1000 resets the text of programDescriptionText.
   */
  private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> includedHomeViewModelPreviewHelperLoadingMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 13 is a second registration of getControlsVisibility; bit 0x2000 drives the visibility of
   * more.
   */
  private boolean onProgressChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> homeViewModelProgressVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 14 holds isProgramDescriptionVisible; bit 0x4000 refreshes that visibility.
   */
  private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> homeViewModelProgramActive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 15 holds the combined volume; bit 0x8000 is in the meter mask 0xc8280.
   */
  private boolean onStateChanged(com.dornevia.android.pa.observable.CombinedVolumeLiveData homeViewModelVolume, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen under one lock, so a change that lands while views are being
    // updated sets fresh bits for the next pass and is not wiped by a later clear.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the model fields once, so a setter running during this pass cannot switch models
    // halfway through.
    HomeProgramsViewModel includedHomeProgramsViewModel = homeProgramsViewModel;
    HomeViewModel includedHomeViewModel = homeViewModel;
    boolean homeProgramsViewModelIsAnyAidConnected;
    boolean homeProgramsViewModelIsProgramActive;
    Integer homeProgramsViewModelProgramActionCaptionId;
    boolean homeProgramsViewModelIsFeature;
    // Mask 0xe0171 is the union of the four programs-model masks below. Each view write later uses
    // the same mask as the block that computed its value, so the defaults in the else branch are
    // never written to a view. For example, setHomeViewModel alone sets 0x40000; only 0xe0140
    // matches it, so of these four only isFeature is re-read, because the title binding needs it
    // too.
    if ((dirtyFlags & 0xe0171L) != 0) {
      if ((dirtyFlags & 0xa0001L) != 0) {
        LiveData aidConnectedData;
        if (includedHomeProgramsViewModel != null) {
          aidConnectedData = includedHomeProgramsViewModel.isAnyAidConnected();
        } else {
          aidConnectedData = null;
        }
        // Points slot 0 at the current LiveData; passing null drops the old observer, so a cleared
        // model stops triggering rebinds.
        updateLiveDataRegistration(0, aidConnectedData);
        // safeUnbox turns a null LiveData or a null value into false, so with no programs model
        // reset receives false.
        homeProgramsViewModelIsAnyAidConnected = safeUnbox(aidConnectedData != null ? (Boolean) aidConnectedData.getValue() : null);
      } else {
        homeProgramsViewModelIsAnyAidConnected = false;
      }
      if ((dirtyFlags & 0xa0010L) != 0) {
        LiveData isProgramActiveData;
        if (includedHomeProgramsViewModel != null) {
          isProgramActiveData = includedHomeProgramsViewModel.isProgramActive();
        } else {
          isProgramActiveData = null;
        }
        updateLiveDataRegistration(4, isProgramActiveData);
        homeProgramsViewModelIsProgramActive = safeUnbox(isProgramActiveData != null ? (Boolean) isProgramActiveData.getValue() : null);
      } else {
        homeProgramsViewModelIsProgramActive = false;
      }
      if ((dirtyFlags & 0xa0020L) != 0) {
        LiveData captionIdData;
        if (includedHomeProgramsViewModel != null) {
          captionIdData = includedHomeProgramsViewModel.getProgramActionCaptionId();
        } else {
          captionIdData = null;
        }
        updateLiveDataRegistration(5, captionIdData);
        if (captionIdData != null) {
          // The caption id stays boxed and may be null; it goes to bindTextResource unchanged.
          homeProgramsViewModelProgramActionCaptionId = (Integer) captionIdData.getValue();
        } else {
          homeProgramsViewModelProgramActionCaptionId = null;
        }
      } else {
        homeProgramsViewModelProgramActionCaptionId = null;
      }
      if ((dirtyFlags & 0xe0140L) != 0) {
        LiveData isFeatureData;
        if (includedHomeProgramsViewModel != null) {
          isFeatureData = includedHomeProgramsViewModel.isFeature();
        } else {
          isFeatureData = null;
        }
        updateLiveDataRegistration(8, isFeatureData);
        homeProgramsViewModelIsFeature = safeUnbox(isFeatureData != null ? (Boolean) isFeatureData.getValue() : null);
      } else {
        homeProgramsViewModelIsFeature = false;
      }
    } else {
      homeProgramsViewModelIsFeature = false;
      homeProgramsViewModelIsAnyAidConnected = false;
      homeProgramsViewModelProgramActionCaptionId = null;
      homeProgramsViewModelIsProgramActive = false;
    }
    boolean homeViewModelIsProgramSelectionNeeded;
    int homeViewModelVolumeMeterVisibility;
    String homeViewModelProgramTitle;
    boolean homeViewModelProgramActiveNot;
    int homeViewModelVolumeMeterLevel;
    int homeViewModelProgressVisibility;
    int homeViewModelVolumeMeterSteps;
    String homeViewModelSnackbarMessage;
    String homeViewModelProgramDescription;
    boolean homeViewModelProgramDescriptionVisible;
    int homeViewModelVolume;
    // Mask 0xeffca is the union of the home-model masks. It includes 0x20000 only because the
    // title shares mask 0xe0140 with isFeature.
    if ((dirtyFlags & 0xeffcaL) != 0) {
      if ((dirtyFlags & 0xc0002L) != 0) {
        NonNullMediatorLiveData selectionNeededData;
        if (includedHomeViewModel != null) {
          selectionNeededData = includedHomeViewModel.getCombinedMute();
        } else {
          selectionNeededData = null;
        }
        updateLiveDataRegistration(1, selectionNeededData);
        homeViewModelIsProgramSelectionNeeded = safeUnbox(selectionNeededData != null ? (Boolean) selectionNeededData.getValue() : null);
      } else {
        homeViewModelIsProgramSelectionNeeded = false;
      }
      if ((dirtyFlags & 0xc0008L) != 0) {
        NonNullMediatorLiveData<Integer> volumeMeterVisibilityData;
        if (includedHomeViewModel != null) {
          volumeMeterVisibilityData = includedHomeViewModel.getControlsVisibility();
        } else {
          volumeMeterVisibilityData = null;
        }
        // The same getter is registered again in slot 13 below, so volumeBar follows bit 0x8 and
        // more follows bit 0x2000 independently.
        updateLiveDataRegistration(3, volumeMeterVisibilityData);
        homeViewModelVolumeMeterVisibility = safeUnbox(volumeMeterVisibilityData != null ? volumeMeterVisibilityData.getValue() : null);
      } else {
        homeViewModelVolumeMeterVisibility = 0;
      }
      if ((dirtyFlags & 0xe0140L) != 0) {
        LiveData programTitleData;
        if (includedHomeViewModel != null) {
          programTitleData = includedHomeViewModel.getProgramTitle();
        } else {
          programTitleData = null;
        }
        updateLiveDataRegistration(6, programTitleData);
        if (programTitleData != null) {
          homeViewModelProgramTitle = (String) programTitleData.getValue();
        } else {
          homeViewModelProgramTitle = null;
        }
      } else {
        homeViewModelProgramTitle = null;
      }
      // Level, steps and combined volume are read together because bindVolumeMeter takes all
      // three. A change in any one of them (bits 0x80, 0x200 or 0x8000) re-reads all three. For
      // example, a new steps value with a null combined-volume LiveData redraws the meter with
      // volume 0.
      if ((dirtyFlags & 0xc8280L) != 0) {
        NonNullMediatorLiveData<Integer> volumeMeterLevelData;
        NonNullMediatorLiveData<Integer> volumeMeterStepsData;
        NonNullMediatorLiveData volumeData;
        if (includedHomeViewModel != null) {
          volumeMeterLevelData = includedHomeViewModel.getVolumeLevel();
          volumeMeterStepsData = includedHomeViewModel.getVolumeMeterSteps();
          volumeData = includedHomeViewModel.getCombinedVolume();
        } else {
          volumeMeterLevelData = null;
          volumeMeterStepsData = null;
          volumeData = null;
        }
        updateLiveDataRegistration(7, volumeMeterLevelData);
        updateLiveDataRegistration(9, volumeMeterStepsData);
        updateLiveDataRegistration(15, volumeData);
        Integer volumeMeterLevel = volumeMeterLevelData != null ? volumeMeterLevelData.getValue() : null;
        Integer volumeMeterSteps = volumeMeterStepsData != null ? volumeMeterStepsData.getValue() : null;
        Integer volume = volumeData != null ? (Integer) volumeData.getValue() : null;
        homeViewModelVolumeMeterLevel = safeUnbox(volumeMeterLevel);
        homeViewModelVolumeMeterSteps = safeUnbox(volumeMeterSteps);
        homeViewModelVolume = safeUnbox(volume);
      } else {
        homeViewModelVolumeMeterLevel = 0;
        homeViewModelVolumeMeterSteps = 0;
        homeViewModelVolume = 0;
      }
      if ((dirtyFlags & 0xc0400L) != 0) {
        LiveData programActiveData;
        if (includedHomeViewModel != null) {
          // Holds the value of getInputDisabled; the inversion below turns it into the enabled
          // state of mute.
          programActiveData = includedHomeViewModel.getInputDisabled();
        } else {
          programActiveData = null;
        }
        updateLiveDataRegistration(10, programActiveData);
        // Inverted value: a null or false program-active yields true. For example, null → false →
        // negated to true, so mute's enabled state is set to true.
        homeViewModelProgramActiveNot = safeUnbox(Boolean.valueOf(!safeUnbox(programActiveData != null
            ? (Boolean) programActiveData.getValue() : null)));
      } else {
        homeViewModelProgramActiveNot = false;
      }
      if ((dirtyFlags & 0xc0800L) != 0) {
        LiveData snackbarMessageData;
        if (includedHomeViewModel != null) {
          // Holds getProgramImage's string, which bindImageUri loads into homeProgramImage.
          snackbarMessageData = includedHomeViewModel.getProgramImage();
        } else {
          snackbarMessageData = null;
        }
        updateLiveDataRegistration(11, snackbarMessageData);
        if (snackbarMessageData != null) {
          homeViewModelSnackbarMessage = (String) snackbarMessageData.getValue();
        } else {
          homeViewModelSnackbarMessage = null;
        }
      } else {
        homeViewModelSnackbarMessage = null;
      }
      if ((dirtyFlags & 0xc1000L) != 0) {
        LiveData programDescriptionData;
        if (includedHomeViewModel != null) {
          programDescriptionData = includedHomeViewModel.getProgramDescription();
        } else {
          programDescriptionData = null;
        }
        updateLiveDataRegistration(12, programDescriptionData);
        if (programDescriptionData != null) {
          homeViewModelProgramDescription = (String) programDescriptionData.getValue();
        } else {
          homeViewModelProgramDescription = null;
        }
      } else {
        homeViewModelProgramDescription = null;
      }
      if ((dirtyFlags & 0xc2000L) != 0) {
        NonNullMediatorLiveData<Integer> progressVisibilityData;
        if (includedHomeViewModel != null) {
          progressVisibilityData = includedHomeViewModel.getControlsVisibility();
        } else {
          progressVisibilityData = null;
        }
        updateLiveDataRegistration(13, progressVisibilityData);
        homeViewModelProgressVisibility = safeUnbox(progressVisibilityData != null ? progressVisibilityData.getValue() : null);
      } else {
        homeViewModelProgressVisibility = 0;
      }
      if ((dirtyFlags & 0xc4000L) != 0) {
        LiveData descriptionVisibleData;
        if (includedHomeViewModel != null) {
          descriptionVisibleData = includedHomeViewModel.isProgramDescriptionVisible();
        } else {
          descriptionVisibleData = null;
        }
        updateLiveDataRegistration(14, descriptionVisibleData);
        homeViewModelProgramDescriptionVisible = safeUnbox(descriptionVisibleData != null ? (Boolean) descriptionVisibleData.getValue() : null);
      } else {
        homeViewModelProgramDescriptionVisible = false;
      }
    } else {
      homeViewModelProgressVisibility = 0;
      homeViewModelProgramDescriptionVisible = false;
      homeViewModelSnackbarMessage = null;
      homeViewModelVolumeMeterVisibility = 0;
      homeViewModelProgramTitle = null;
      homeViewModelIsProgramSelectionNeeded = false;
      homeViewModelProgramDescription = null;
      homeViewModelProgramActiveNot = false;
      homeViewModelVolume = 0;
      homeViewModelVolumeMeterSteps = 0;
      homeViewModelVolumeMeterLevel = 0;
    }
    if ((dirtyFlags & 0xc0800L) != 0) {
      BindingAdapters.bindImageUri(homeProgramImage, homeViewModelSnackbarMessage);
    }
    // Only a full rebind, at construction or from invalidateAll, attaches the switcher layout and
    // the four listeners. Those objects never change after construction.
    if ((dirtyFlags & 0x80000L) != 0) {
      BindingAdapters.bindSwitcherLayout(homeProgramImage, Integer.valueOf(R.layout.include_program_image_layout));
      BindingAdapters.bindOnDebounceClickListener(mute, previousClickListener);
      BindingAdapters.bindOnDebounceClickListener(reset, playClickListener);
      BindingAdapters.bindOnDebounceClickListener(soundMenu, nextClickListener);
      BindingAdapters.bindOnVolumeChange(volumeBar, volumeBubbleCallback);
    }
    if ((dirtyFlags & 0xc2000L) != 0) {
      more.setVisibility(homeViewModelProgressVisibility);
    }
    if ((dirtyFlags & 0xc0400L) != 0) {
      mute.setEnabled(homeViewModelProgramActiveNot);
    }
    if ((dirtyFlags & 0xc0002L) != 0) {
      BindingAdapters.bindMuteBackgroundTint(mute, homeViewModelIsProgramSelectionNeeded);
      BindingAdapters.bindMuteIconTint(mute, homeViewModelIsProgramSelectionNeeded);
    }
    if ((dirtyFlags & 0xe0140L) != 0) {
      BindingAdapters.bindSwitcherText(programNameText, Integer.valueOf(R.layout.include_program_title_layout),
          homeProgramsViewModelIsFeature, homeViewModelProgramTitle);
    }
    if ((dirtyFlags & 0xc1000L) != 0) {
      TextViewBindingAdapter.setText(programDescriptionText, homeViewModelProgramDescription);
    }
    if ((dirtyFlags & 0xc4000L) != 0) {
      BindingAdapters.bindVisibility(programDescriptionText, homeViewModelProgramDescriptionVisible);
    }
    if ((dirtyFlags & 0xa0001L) != 0) {
      // The fragment comes from the binding component that the constructor checked, and it
      // animates reset's visibility from the aid-connected flag.
      mBindingComponent.getHomeFragment().setAnimateButtonVisibility(reset, homeProgramsViewModelIsAnyAidConnected);
    }
    if ((dirtyFlags & 0xa0020L) != 0) {
      BindingAdapters.bindTextResource(saveButton, homeProgramsViewModelProgramActionCaptionId);
    }
    if ((dirtyFlags & 0xa0010L) != 0) {
      mBindingComponent.getHomeFragment().setAnimateButtonVisibility(saveButton, homeProgramsViewModelIsProgramActive);
    }
    if ((dirtyFlags & 0xc0008L) != 0) {
      volumeBar.setVisibility(homeViewModelVolumeMeterVisibility);
    }
    if ((dirtyFlags & 0xc8280L) != 0) {
      BindingAdapters.bindVolumeMeter(volumeBar, homeViewModelVolumeMeterSteps, homeViewModelVolumeMeterLevel,
          homeViewModelVolume);
    }
    // Mask 0xc0000 means a full rebind or a new home model; the included binding then marks its
    // own flags.
    if ((dirtyFlags & 0xc0000L) != 0) {
      volumeBubbles.setHomeViewModel(includedHomeViewModel);
    }
    // Runs the included binding's pending work in this same pass, after it has received the model
    // above.
    executeBindingsOn(volumeBubbles);
  }

  @Override
  public final void onVolumeChanged(int sourceId, int volume, boolean fromUser) {
    // sourceId is not examined, so every volume event goes to setVolume; the event is dropped when
    // no home model is set.
    HomeViewModel includedHomeViewModel = homeViewModel;
    if (includedHomeViewModel != null) {
      includedHomeViewModel.setVolume(volume, fromUser);
    }
  }

  @Override
  public final void onItemClicked(int sourceId, View view) {
    // Source ids match the listeners created in the constructor; an unknown id or a null model
    // does nothing.
    switch (sourceId) {
      case 1: {
        HomeViewModel includedHomeViewModel = homeViewModel;
        if (includedHomeViewModel != null) {
          includedHomeViewModel.onMuteClicked();
        }
        break;
      }
      case 2: {
        HomeFeaturesViewModel includedHomeFeaturesViewModel = homeFeaturesViewModel;
        if (includedHomeFeaturesViewModel != null) {
          includedHomeFeaturesViewModel.publishSoundMenuState();
        }
        break;
      }
      case 3: {
        HomeProgramsViewModel includedHomeProgramsViewModel = homeProgramsViewModel;
        if (includedHomeProgramsViewModel != null) {
          includedHomeProgramsViewModel.onResetClicked();
        }
        break;
      }
    }
  }
}
