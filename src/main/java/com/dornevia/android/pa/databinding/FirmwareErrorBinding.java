/*
 * Maps the screen's views into its base and binds messageView to the errorMessage field.
 * setViewModel and setErrorMessage each store their value, set a dirty bit, notify observers under
 * ids 14 and 3, and request a rebind. executeBindings then copies errorMessage into messageView
 * when the message bit or the full-bind bit is set. The view model is stored and announced but not
 * read by any binding here.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel;
import com.dornevia.pa.R;

/**
 * Binds fragment_something_went_wrong: the message view shows the error code set through
 * setErrorMessage.
 */
public class FirmwareErrorBinding extends FragmentSomethingWentWrongBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 5 have no id entry; mapBindings fills them from layout tags instead.
    sViewsWithIds.put(R.id.somethingWentWrongContainer, 1);
    sViewsWithIds.put(R.id.somethingWentWrongScroll, 2);
    sViewsWithIds.put(R.id.sendErrorCodeButton, 3);
    sViewsWithIds.put(R.id.somethingWentWrongTitle, 4);
    sViewsWithIds.put(R.id.somethingWentWrongFooter, 6);
  }

  // 0x1 view model, 0x2 error message, 0x4 full bind
  private long mDirtyFlags = -1L;

  public FirmwareErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, numbered 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FirmwareErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.rootLayout.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-bind bit. While it is set, the next executeBindings writes the message
      // even if setErrorMessage was never called.
      mDirtyFlags = 0x4L;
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
    // These ids match the ones the setters pass to notifyPropertyChanged. A value of the wrong
    // type throws ClassCastException in the cast, and any other id returns false.
    if (14 == variableId) {
      setViewModel((FirmwareUpdateViewModel) variable);
    } else if (3 == variableId) {
      setErrorMessage((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable FirmwareUpdateViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // This bit marks the model, but executeBindings tests only 0x6, so a new model alone changes
      // no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setErrorMessage(@Nullable String errorMessage) {
    this.errorMessage = errorMessage;
    synchronized (this) {
      // 0x2 lies inside the 0x6 mask, so the next rebind writes the text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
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
      // Flags are copied and cleared under the lock, so a setter running during the bind sets a
      // fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x6 covers the message bit 0x2 and the full-bind bit 0x4. After invalidateAll, 0x4 & 0x6 =
    // 0x4 and the text is written; after only setViewModel, 0x1 & 0x6 = 0 and the write is
    // skipped. A null errorMessage is passed straight to setText.
    if ((dirtyFlags & 0x6L) != 0) {
      this.messageView.setText(errorMessage);
    }
  }
}
