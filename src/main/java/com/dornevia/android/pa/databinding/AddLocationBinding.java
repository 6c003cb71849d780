/*
 * Binds the add-location fragment layout, keeping the add button's text in step with the
 * geofence-button-text LiveData of AddLocationViewModel. It locates the button, the map container,
 * the root layout and an included toolbar. Setting a view model or a change in that LiveData sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only what they cover. The included toolbar binding receives the same
 * invalidation and lifecycle owner and is executed on every pass, so both refresh together.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.addlocation.AddLocationViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.pa.R;

public class AddLocationBinding extends  FragmentAddLocationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Four slots match the four views mapped here: root 0, button 1, included toolbar 2, map 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar include sits directly in the root view (slot 0), and its binding fills slot 2.
    sIncludes.setIncludes(0
        , new String[] {"layout_toolbar"}
        , new int[] {2}
        , new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new android.util.SparseIntArray();
    // The map has no binding expression, so it is found only by its id and stored in slot 3.
    sViewsWithIds.put(R.id.map, 3);
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.geofenceButtonText
      flag 1 (0x2L): contentBinding
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidateAll
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public AddLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (com.dornevia.android.pa.databinding.ToolbarBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Bound views carry binding tags in the inflated layout; clearing them frees the tag, and
    // setRootTag marks the root so this binding can be looked up from it.
    this.addButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass fills the button even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone is enough, because the 0xd mask in executeBindings includes it and every
        // bound value is recomputed.
        mDirtyFlags = 8L;
    }
    // The included toolbar keeps its own flags, so it has to be invalidated separately.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here too.
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the id of the viewModel variable; any other id returns false.
    if (14 == variableId) {
      setViewModel((com.dornevia.android.pa.ui.addlocation.AddLocationViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevia.android.pa.ui.addlocation.AddLocationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the button-text LiveData registered in executeBindings; field 1 is the
        // included toolbar.
        return onIdChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onToolbarChanged((com.dornevia.android.pa.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onIdChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Integer> Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onToolbarChanged(com.dornevia.android.pa.databinding.ToolbarBinding Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelIdGetValue = null;
    AddLocationViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xdL) != 0) {
        NonNullMediatorLiveData<Integer> viewModelId = null;
        if (viewModel != null) {
          viewModelId = viewModel.getGeofenceButtonText();
        }
        // Registration moves the observer to the current LiveData, or drops it when null, so a
        // later value change arrives in onIdChanged.
        updateLiveDataRegistration(0, viewModelId);
        if (viewModelId != null) {
          // A null view model or LiveData leaves the value null, and that null is passed on to
          // bindTextResource.
          viewModelIdGetValue = viewModelId.getValue();
        }
    }

    // Mask 0xd means a text change (0x1), a new view model (0x4) or a full invalidate (0x8); a
    // toolbar change (0x2) alone skips the button.
    if ((dirtyFlags & 0xdL) != 0) {
        BindingAdapters.bindTextResource(this.addButton, viewModelIdGetValue);
        this.addButton.setTag(viewModelIdGetValue);
    }
    // Runs last and without a flag check, so the toolbar binding refreshes on every pass.
    executeBindingsOn(contentBinding);
  }
}
