/*
 * Binds the fix-me recommendations screen. It reads the view model's errorVisible LiveData and its
 * fix-me settings, fills a recycler view through a component-supplied method, toggles a button's
 * visibility and routes two click targets to the view model. Two included layouts are children:
 * the toolbar, held by the superclass as contentBinding, and the no-result layout in
 * includedNoResult, which is also handed the view model. Dirty bits gather in pendingBindings
 * under the object's lock, and executeBindings applies only the parts their masks select.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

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
import com.dornevia.android.pa.ui.fixme.FixMeRecommendationsFragment;
import com.dornevia.android.pa.ui.fixme.FixMeViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.sdk.storage.models.FixMe;
import com.dornevia.android.sdk.storage.models.FixMeSetting;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.binding.RecyclerBindingAdapters;
import com.dornevia.ui.catalog.components.CardView;

import java.util.List;

public class FixMeRecommendationsFragmentBinding extends FixMeFragmentBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Both includes sit inside the root at slot 0. The toolbar goes to slot 4 and the no-result
    // layout to slot 5 of a 10-slot array.
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar", "include_fix_me_recommendations_no_result"},
        new int[] {4, 5},
        new int[] {R.layout.layout_toolbar, R.layout.include_fix_me_recommendations_no_result});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recommendationDebugTextView, 6);
    sViewsWithIds.put(R.id.recommendationsMadeWithYouTitle, 7);
    sViewsWithIds.put(R.id.recommendationsTitle, 8);
    sViewsWithIds.put(R.id.barrier, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // included layout variables
  @Nullable
  private final FixMeBinding includedNoResult;
  /**
   * Source id 2; this listener is attached to the card, and its click calls refreshFixMe.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Source id 1; this listener is attached to the button, and its click calls onSaveClicked.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 errorVisible value changed, 0x2 toolbar changed, 0x4 view model set, 0x8 full
   * rebind. The value stays -1 until the constructor's invalidateAll.
   */
  private long pendingBindings = -1;

  public FixMeRecommendationsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable FixMeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        pendingBindings |= 0x4L;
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
    FixMeViewModel viewModel = this.mViewModel;
    // 0xd is 0x1 | 0x4 | 0x8, so the error state is reread when its LiveData fires, the view model
    // changes or everything is invalidated. Bit 0x2 alone matches no mask in this method, so a
    // toolbar change only reaches contentBinding.
    long errorVisibleDirtyFlags = dirtyFlags & 0xdL;
    boolean errorHidden = false;
    List<FixMeSetting> viewModelGetFixMeSettings;

    if (errorVisibleDirtyFlags != 0) {
        LiveData<Boolean> viewModelErrorVisible;
        if (viewModel != null) {
            // read viewModel.errorVisible
            viewModelErrorVisible = viewModel.getErrorVisible();
        } else {
            viewModelErrorVisible = null;
        }
        // Registers the current LiveData as local field 0, so its changes come back through
        // onChangeViewModelData as bit 0x1. Passing null drops any earlier registration.
        updateLiveDataRegistration(0, viewModelErrorVisible);
        // read !(viewModel.errorVisible.getValue())
        errorHidden = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelErrorVisible != null
                ? viewModelErrorVisible.getValue() : null)));

        // 0xc is 0x4 | 0x8, so the settings list is reread only when the view model changes or on
        // a full rebind, not when only errorVisible fires.
        if ((dirtyFlags & 0xcL) != 0) {
            FixMe viewModelGetFixMe;
            if (viewModel != null) {
                // read viewModel.fixMe
                viewModelGetFixMe = viewModel.getFixMe();
            } else {
                viewModelGetFixMe = null;
            }
            if (viewModelGetFixMe != null) {
                // read viewModel.fixMe.getSettings()
                viewModelGetFixMeSettings = viewModelGetFixMe.getSettings();
            } else {
                viewModelGetFixMeSettings = null;
            }
        } else {
            viewModelGetFixMeSettings = null;
        }
    } else {
        viewModelGetFixMeSettings = null;
    }
    // Example: after setViewModel only 0x4 is set. Because 0x4 & 0xc is non-zero, the no-result
    // include and the list rebind, and because 0x4 & 0xd is non-zero, the button rebinds too. When
    // only errorVisible fires (0x1), 0x1 & 0xc is 0 and the list is left alone.
    if ((dirtyFlags & 0xcL) != 0) {
      this.includedNoResult.setViewModel(viewModel);
      mBindingComponent.getFixMeRecommendationsFragment().bindRecommendationsList(this.recyclerView, viewModelGetFixMeSettings);
    }
    // The divider and click listeners are set only on full invalidation. Clicks read
    // this.mViewModel when fired.
    if ((dirtyFlags & 0x8L) != 0) {
      // The divider drawable is loaded from resources through the recycler view's context each
      // time this block runs.
      RecyclerBindingAdapters.bindDivider(this.recyclerView, null, ViewDataBinding.getDrawableFromResource(this.recyclerView, R.drawable.recommendations_divider));
      BindingAdapters.bindOnDebounceClickListener(this.card, mCallback1);
      BindingAdapters.bindOnDebounceClickListener(this.button, mCallback2);
    }
    if (errorVisibleDirtyFlags != 0) {
      // Uses the inverted errorVisible value computed above.
      BindingAdapters.bindVisibility(this.button, errorHidden);
    }
    // Both children run their own pending work on every pass.
    ViewDataBinding.executeBindingsOn(contentBinding);
    ViewDataBinding.executeBindingsOn(includedNoResult);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingBindings != 0) {
        return true;
      }
    }
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    // Also reports pending work when either included binding has some.
    if (includedNoResult.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x8, which every mask in executeBindings includes, and then invalidates both
      // children too.
      pendingBindings = 0x8L;
    }
    contentBinding.invalidateAll();
    includedNoResult.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the errorVisible LiveData registered in executeBindings, and local
        // field 1 is the toolbar.
        return onChangeViewModelData((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks 0x1. Any other field id returns false.
   */
  private boolean onChangeViewModelData(MutableLiveData<Boolean> ViewModelData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingBindings |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingBindings |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
    includedNoResult.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (14 == variableId) {
        setViewModel((FixMeViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  private FixMeRecommendationsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 means two local fields: the errorVisible LiveData (0) and the toolbar (1). Slots: 0
    // root, 1 recycler, 2 button, 3 card, 4 and 5 includes, 6 to 9 id-only views.
    super(bindingComponent, root, 2
        , (Barrier) bindings[9]
        , (AppCompatTextView) bindings[6]
        , (RecyclerView) bindings[1]
        , (AppCompatTextView) bindings[7]
        , (CardView) bindings[3]
        , (AppCompatTextView) bindings[8]
        , (MaterialButton) bindings[2]
        , (ToolbarBinding) bindings[4]
        );
    // Fails during construction when no binding component was given, because executeBindings calls
    // getFixMeRecommendationsFragment on it.
    ensureBindingComponentIsNotNull(FixMeRecommendationsFragment.class);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.includedNoResult = (FixMeBinding) bindings[5];
    // Registers the no-result include as a child binding of this one.
    setContainedBinding(this.includedNoResult);
    this.recyclerView.setTag(null);
    this.card.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Both listeners are created before invalidateAll, so they exist when bit 0x8 attaches them.
    mCallback1 = new ClickListener(this, 2);
    mCallback2 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClicked(int sourceId, View callbackArg_0) {
    // The source id tells which listener fired: 1 for the button, 2 for the card.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        FixMeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Nothing happens while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onSaveClicked();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        FixMeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.refreshFixMe();
        }
        break;
      }
    }
  }

}
