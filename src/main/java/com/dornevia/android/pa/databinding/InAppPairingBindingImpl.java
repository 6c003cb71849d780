/*
 * Binds the choose-hearing-aid-type layout. It finds its views and the included toolbar through
 * mapBindings, attaches two click listeners on a full binding pass, and routes their clicks to the
 * view model. Two dirty bits drive executeBindings: invalidateAll sets 0x2, which attaches the
 * listeners, and storing a view model sets 0x1. The toolbar is a child binding, so invalidation,
 * pending checks, lifecycle and binding passes are forwarded to it.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;
import com.dornevia.pa.R;

/**
 * Binds fragment_choose_ha_type: the rechargeable card opens the charger tutorial
 * (toggleChargerTutorial), the battery text the battery tutorial (onBatteryHelpClicked).
 */
public class InAppPairingBindingImpl extends FragmentChooseHaTypeBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots: slot 0 is the root, 1 and 2 are the tagged container and action text, 3 to 6
    // are the views with ids, and 7 is the included toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits inside the root (slot 0), and its binding is stored in slot 7.
    sIncludes.setIncludes(0,
        new String[] {"layout_toolbar"},
        new int[] {7},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chooseHaTypeIcon, 3);
    sViewsWithIds.put(R.id.chooseHaTypeTitle, 4);
    sViewsWithIds.put(R.id.chooseHaTypeClose, 5);
    sViewsWithIds.put(R.id.chooseHaTypeSubtitle, 6);
  }

  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The starting value -1 keeps
   * hasPendingBindings true until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public InAppPairingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private InAppPairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local field to ViewDataBinding; onFieldChange ignores every field change.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (ToolbarBinding) bindings[7]
        );
    this.rootLayout.setTag(null);
    this.containerLayout.setTag(null);
    ((View) bindings[2]).setTag(null);
    // Kept as a plain View so executeBindings can attach the second listener to it.
    this.actionText = (View) bindings[2];
    setRootTag(root);
    // Listener ids 1 and 2 come back as sourceId in onItemClicked. Id 1 maps to the charger
    // tutorial, and any other id maps to battery help.
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    // Must come after the listeners are created, because the pass it schedules attaches them.
    invalidateAll();
  }

  private final View actionText;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The toolbar is invalidated as well, so a full rebind also refreshes the included layout.
    toolbarView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending work here.
    return toolbarView.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 14 is the id for the view model variable; any other id returns false.
    if (14 == variableId) {
      setViewModel((InAppPairingViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable InAppPairingViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    // Sets bit 0x1 and requests a rebind. The pass that follows only runs the toolbar, since the
    // listener block checks 0x2 alone.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the toolbar binding shares this lifecycle owner.
    toolbarView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change during the pass sets a bit again
      // and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 0x2, so the listeners are attached. After only
    // setViewModel they are 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.containerLayout.setOnClickListener(mCallback1);
      this.actionText.setOnClickListener(mCallback2);
    }
    // Runs the toolbar's pending bindings after this binding's own.
    executeBindingsOn(toolbarView);
  }

  @Override
  public final void onItemClicked(int sourceId, View view) {
    // The view model is read at click time, so a later setViewModel takes effect without
    // reattaching the listeners.
    InAppPairingViewModel viewModel = mViewModel;
    // A click before any view model is set, or after it is set back to null, is ignored.
    if (viewModel == null) {
      return;
    }
    if (sourceId == 1) {
      viewModel.toggleChargerTutorial();
    } else {
      viewModel.onBatteryHelpClicked();
    }
  }
}
