/*
 * Binds the location primer layout to a LocationViewModel and routes taps on the action button to
 * it. setViewModel or setVariable stores the model and sets flag 0x1, while invalidateAll sets
 * flag 0x2. executeBindings takes and clears the flags under the lock and attaches the click
 * listener only when 0x2 is set. onItemClicked reads the model at tap time, so swapping models
 * needs no re-attachment.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.locationprimer.LocationViewModel;
import com.dornevia.pa.R;

public class LocationPrimerBindingImpl extends LocationPrimerBinding2 implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pairingSuccessful, 2);
    sViewsWithIds.put(R.id.setupText, 3);
    sViewsWithIds.put(R.id.setupDescriptionText, 4);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Created once in the constructor with this binding as its handler, and reused on every attach.
   */
  @Nullable
  private final View.OnClickListener mCallback23;

  private long dirtyFlags = -1L;

  public LocationPrimerBindingImpl(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    );
  }

  private LocationPrimerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (MaterialButton) bindings[1],
        (LottieAnimationView) bindings[2],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[3]
    );
    this.actionButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback23 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any pending bits with 0x2 alone, so the next pass attaches the listener.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 14 is the only variable accepted. Any other id leaves the binding unchanged and returns
    // false, and a value of the wrong type throws ClassCastException at the cast.
    if (14 == variableId) {
      setViewModel((LocationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId
  ) {
    return false;
  }

  public void setViewModel(@Nullable LocationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Sets only 0x1, which executeBindings does not act on. notifyPropertyChanged then informs
      // observers of property 14 before a pass is scheduled.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Example: after construction the flags are 2, and setViewModel raises them to 3. The next
    // pass reads 3, resets to 0 and, since 3 & 2 is nonzero, attaches the listener. A later
    // setViewModel leaves 1, and 1 & 2 is 0, so that pass skips the attach.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // the 0x2 flag is only set by invalidateAll, so the listener is attached on full rebinds
    if ((dirtyFlags & 0x2L) != 0) {

      this.actionButton.setOnClickListener(mCallback23);
    }
  }

  @Override
  public final void onItemClicked(int item, View view) {
    boolean viewModelJavaLangObjectNull = false;
    LocationViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.openHomeScreenWhenConnected();
    }
  }
}
