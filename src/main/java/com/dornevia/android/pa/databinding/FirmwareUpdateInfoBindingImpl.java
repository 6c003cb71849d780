/*
 * Maps the screen's views into its base and wires button to the view model through a click
 * listener. The listener is built once in the constructor and set on the button by the first
 * executeBindings after invalidateAll. On each click, onItemClicked reads the current mViewModel
 * and calls checkUpdateOrConnect on it. setViewModel stores the model and requests a rebind, but
 * the click path reads the field at click time rather than through the binding.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel;
import com.dornevia.pa.R;

/**
 * Binds fragment_firmware_update_info: the button starts the update when a hearing aid needs
 * one, otherwise asks to connect (checkUpdateOrConnect).
 */
public class FirmwareUpdateInfoBindingImpl extends FragmentFirmwareUpdateInfoBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1, the root and the button, have no id entry and are filled from layout tags;
    // the constructor clears both tags.
    sViewsWithIds.put(R.id.alertBoxFirmwareUpdateInfo, 2);
    sViewsWithIds.put(R.id.constraintLayoutFirmwareHeader, 3);
    sViewsWithIds.put(R.id.scrollViewFirmwareUpdateInfo, 4);
    sViewsWithIds.put(R.id.textViewFirmwareUpdateDescription, 5);
    sViewsWithIds.put(R.id.textViewFirmwareUpdateTitle, 6);
  }

  /**
   * Created once with this binding as handler and source id 1. Because it is final, rebinding
   * never swaps it.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  private long mDirtyFlags = -1L;

  public FirmwareUpdateInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, numbered 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FirmwareUpdateInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dornevia.ui.catalog.components.AlertBoxIcon) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.button.setTag(null);
    this.layout.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll, so the scheduled bind has a listener to attach.
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-bind bit and the only bit executeBindings tests.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 14 is the id that setViewModel announces; any other id returns false.
    if (14 == variableId) {
      setViewModel((FirmwareUpdateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable FirmwareUpdateViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // executeBindings does not test bit 0x1, so this rebind leaves the listener as it is. The
      // click handler still picks up the new model because it reads mViewModel when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After invalidateAll the flags are 0x2, so the listener is set. After only setViewModel they
    // are 0x1, and 0x1 & 0x2 = 0, so nothing changes.
    if ((dirtyFlags & 0x2L) != 0) {
      this.button.setOnClickListener(mCallback1);
    }
  }

  /**
   * sourceId and view are ignored, so every click routed here does the same thing.
   */
  @Override
  public final void onItemClicked(int sourceId, View view) {
    FirmwareUpdateViewModel viewModel = mViewModel;
    // With no model set, a click does nothing.
    if (viewModel != null) {
      viewModel.checkUpdateOrConnect();
    }
  }
}
