/*
 * Binding for the volume meter layout, which has no variables or expressions. It only locates the
 * low and high icons, the default tick view and the seek bar by id, and keeps the root
 * RelativeLayout. Its single dirty flag marks that a first pass is pending, and that pass only
 * clears it.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class VolumeControlBinding extends  VolumeMeterBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 4 are filled by id lookup; slot 0 is the root.
    sViewsWithIds.put(R.id.volumeLow, 1);
    sViewsWithIds.put(R.id.volumeHigh, 2);
    sViewsWithIds.put(R.id.defaultValueTick, 3);
    sViewsWithIds.put(R.id.volumeControlSeekBar, 4);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public VolumeControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VolumeControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, so onFieldChange never has a field to route.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (com.dornevia.android.pa.controls.volumecontrol.VolumeControlSeekBar) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The one bit exists only so hasPendingBindings reports true until executeBindings runs.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view updates follow, so clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
