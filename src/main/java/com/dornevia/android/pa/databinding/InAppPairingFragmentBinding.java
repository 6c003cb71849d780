/*
 * Binds the in-app pairing screen. It watches two LiveData values on the view model, a list of
 * paired devices and a pairing-in-progress flag, and uses them to set a progress bar's visibility
 * and a button's visible or gone state. The button's click calls onPairClicked on whichever view
 * model is set at that moment. Dirty bits collect in pendingBindings under the object's lock, and
 * executeBindings takes and clears them together and rebinds only the views each mask selects. The
 * toolbar include is a child binding that receives invalidation, the lifecycle owner and execution
 * from this class.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.AlertBoxText;

import java.util.List;

import app.livedata.SingleLiveEvent;

public class InAppPairingFragmentBinding extends FragmentPairingBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The toolbar include sits in the root at slot 0 and gets slot 5 of the 12-slot array.
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {5},
        new int[] {R.layout.layout_toolbar});
    // Slots 6 to 11 hold views that are reached by id only.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pairedTitle, 6);
    sViewsWithIds.put(R.id.pairedInAppPairingDevicesAlert, 7);
    sViewsWithIds.put(R.id.pairedBarrier, 8);
    sViewsWithIds.put(R.id.availableInAppPairingTitle, 9);
    sViewsWithIds.put(R.id.availableBarrier, 10);
    sViewsWithIds.put(R.id.availableInAppPairingAlert, 11);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback;

  /**
   * Bits: 0x1 toolbar changed, 0x2 paired list changed, 0x4 progress flag changed, 0x8 view model
   * set, 0x10 full rebind. The value stays -1 until invalidateAll.
   */
  private long pendingBindings = -1;

  public InAppPairingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable InAppPairingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        pendingBindings |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingBindings;
      pendingBindings = 0;
    }
    InAppPairingViewModel viewModel = this.mViewModel;
    boolean pairingInProgress = false;
    boolean pairedDevicesNotEmpty;

    // 0x1e covers every bit except the toolbar's 0x1, so a toolbar-only change skips both LiveData
    // reads.
    if ((dirtyFlags & 0x1eL) != 0) {
        // 0x1a is 0x2 | 0x8 | 0x10. Example: a new paired list sets 0x2. Since 0x2 & 0x1a is
        // non-zero, the list is reread, while 0x2 & 0x1c is 0, so the progress flag is not.
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<List<InAppPairingDevice>> viewModelPairedDevicesLiveData;
            if (viewModel != null) {
                // read viewModel.pairedDevicesLiveData
                viewModelPairedDevicesLiveData = viewModel.getPairedDevicesLiveData();
            } else {
                viewModelPairedDevicesLiveData = null;
            }
            // Registers the list LiveData as local field 1, so its changes come back through
            // onChangeDevices as bit 0x2.
            updateLiveDataRegistration(1, viewModelPairedDevicesLiveData);
            List<InAppPairingDevice> pairedDevices;
            if (viewModelPairedDevicesLiveData != null) {
                pairedDevices = viewModelPairedDevicesLiveData.getValue();
            } else {
                pairedDevices = null;
            }
            // a missing list counts as not empty
            pairedDevicesNotEmpty = !(pairedDevices != null ? pairedDevices.isEmpty() : false);
        } else {
            pairedDevicesNotEmpty = false;
        }
        // 0x1c is 0x4 | 0x8 | 0x10.
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> viewModelPairingInProgress;
            if (viewModel != null) {
                // read viewModel.pairingInProgress
                viewModelPairingInProgress = viewModel.getPairingInProgress();
            } else {
                viewModelPairingInProgress = null;
            }
            // Registers this LiveData as local field 2, so its changes return through
            // onChangeLoading as bit 0x4.
            updateLiveDataRegistration(2, viewModelPairingInProgress);
            // A missing LiveData or a null value unboxes to false.
            pairingInProgress = ViewDataBinding.safeUnbox(viewModelPairingInProgress != null
                    ? viewModelPairingInProgress.getValue() : null);
        }
    } else {
        pairedDevicesNotEmpty = false;
    }
    // Fixed size and the click listener are applied only on full invalidation. The listener reads
    // this.mViewModel when clicked.
    if ((dirtyFlags & 0x10L) != 0) {
      this.recyclerView.setHasFixedSize(true);
      // The button gets a plain OnClickListener here, not the debounced adapter that the other
      // bindings in this package use.
      this.button.setOnClickListener(mCallback);
      this.secondRecyclerView.setHasFixedSize(true);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // Guarded by the same mask that computed pairingInProgress, so the default false is never
      // applied from a read that was skipped.
      BindingAdapters.bindVisibility(this.progressBar, pairingInProgress);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Guarded by the paired-list mask. pairedDevicesNotEmpty keeps its default false only when
      // this line is skipped.
      BindingAdapters.bindVisibleGone(this.button, pairedDevicesNotEmpty);
    }
    // Runs on every pass, including toolbar-only ones.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingBindings != 0) {
        return true;
      }
    }
    // Also reports pending work when only the toolbar child has some.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x10, which all three masks in executeBindings include.
      pendingBindings = 0x10L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids: 0 toolbar, 1 paired list, 2 progress flag. Each handler marks only its own bit.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
      case 1 :
        return onChangeDevices((MutableLiveData<List<InAppPairingDevice>>) object, fieldId);
      case 2 :
        return onChangeLoading((SingleLiveEvent<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingBindings |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDevices(MutableLiveData<List<InAppPairingDevice>> Devices, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingBindings |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Only field id 0 marks a bit. Any other field id returns false.
   */
  private boolean onChangeLoading(SingleLiveEvent<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingBindings |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (14 == variableId) {
        setViewModel((InAppPairingViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  private InAppPairingFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the local field count, matching the ids handled in onFieldChange. Slots: 0 root, 1
    // to 4 bound views, 5 toolbar include, 6 to 11 id-only views.
    super(bindingComponent, root, 3
        , (Barrier) bindings[10]
        , (AlertBoxText) bindings[11]
        , (RecyclerView) bindings[3]
        , (AppCompatTextView) bindings[9]
        , (ProgressBar) bindings[2]
        , (MaterialButton) bindings[4]
        , (Barrier) bindings[8]
        , (RecyclerView) bindings[1]
        , (AlertBoxText) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (ToolbarBinding) bindings[5]
        );
    this.recyclerView.setTag(null);
    this.progressBar.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
    this.secondRecyclerView.setTag(null);
    setRootTag(root);
    // The listener is created with source id 1 before invalidateAll sets bit 0x10, and that bit is
    // what attaches it.
    mCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClicked(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    InAppPairingViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // With no view model set, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onPairClicked();
    }
  }

}
