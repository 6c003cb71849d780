/*
 * Wires the location-primer screen to its LocationViewModel: setViewModel or invalidateAll set
 * dirty flags, and executeBindings reads and clears them under the lock, then sets the prompt text
 * and the two click listeners. Clicks come back through onItemClicked with the source id given to
 * each ClickListener; id 1 goes to onAllowClicked and any other id to onPermissionSkipped. The
 * included toolbar binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed along with this one.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.locationprimer.LocationViewModel;
import com.dornevia.pa.R;

/**
 * Binds fragment_location_primer to LocationViewModel: the primary button turns location on
 * (onAllowClicked), the secondary one skips (onPermissionSkipped); the description shows
 * the permission prompt text for this Android version.
 */
public class LocationPrimerBinding extends FragmentLocationPrimerBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots in all; the root at index 0 includes layout_toolbar, whose binding lands in
    // slot 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"layout_toolbar"},
        new int[] {10},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Views 4 to 8 are found by id, while slots 1 to 3 (the two buttons and the description) come
    // from layout tags, which is why the constructor clears those tags.
    sViewsWithIds.put(R.id.locationPrimerScroll, 4);
    sViewsWithIds.put(R.id.locationPrimerImage, 5);
    sViewsWithIds.put(R.id.locationPrimerTitle, 6);
    sViewsWithIds.put(R.id.locationPrimerSubtitle, 7);
    sViewsWithIds.put(R.id.locationPrimerFooter, 8);
  }

  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  // 0x1 view model set, 0x2 full bind
  private long mDirtyFlags = -1L;

  public LocationPrimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LocationPrimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (ToolbarBinding) bindings[10]
        );
    ((View) bindings[0]).setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.descriptionView.setTag(null);
    setRootTag(root);
    // Each listener is built once per binding; the ids 1 and 2 are what onItemClicked receives to
    // tell the primary button from the secondary one.
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending 0x1 with the full-bind flag; the text still updates because
      // executeBindings tests both bits.
      mDirtyFlags = 0x2L;
    }
    includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return includedBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 14 is the view-model variable id; any other id is reported as not set.
    if (14 == variableId) {
      setViewModel((LocationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LocationViewModel viewModel) {
    this.locationViewModel = viewModel;
    synchronized (this) {
      // Marks only the view model, so the next pass resets the text but does not reattach the
      // listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedBinding.setLifecycleOwner(lifecycleOwner);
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
    LocationViewModel viewModel = locationViewModel;
    // Example: after setViewModel alone the flags are 0x1, so 0x1 & 0x3 is nonzero and the text is
    // set; with a null view model the text is left as it was.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      this.descriptionView.setText(viewModel.getPermissionPromptBody());
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.primaryButton.setOnClickListener(mCallback1);
      this.secondaryButton.setOnClickListener(mCallback2);
    }
    // Runs the toolbar's pending bindings in the same pass, after this layout's own.
    executeBindingsOn(includedBinding);
  }

  @Override
  public final void onItemClicked(int sourceId, View view) {
    LocationViewModel viewModel = locationViewModel;
    // A click that arrives before any view model is set does nothing.
    if (viewModel == null) {
      return;
    }
    if (sourceId == 1) {
      viewModel.onAllowClicked();
    } else {
      viewModel.onPermissionSkipped();
    }
  }
}
