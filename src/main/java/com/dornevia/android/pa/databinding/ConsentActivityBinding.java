/*
 * Binds the consent screen from a ConsentViewModel. The divider's alpha follows scroll progress,
 * and the toolbar's back button visibility follows a boolean LiveData. The ViewPager2 is given the
 * view model's page-change callback. The back-button call goes through a DataBindingComponent, so
 * one must be supplied at construction. Setters and LiveData callbacks set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits and touches only the affected
 * views.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.consent.ConsentViewModel;
import com.dornevia.pa.R;

public class ConsentActivityBinding extends  ConsentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The progress indicator is found only by id into slot 4; views in slots 0 to 3 are located
    // through their binding tags.
    sViewsWithIds.put(R.id.progressConsent, 4);
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.enabled
      flag 1 (0x2L): viewModel.progress
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidateAll
    flag mapping end*/
  private long mDirtyFlags = -1L;
  /**
   * Holds the callback registered on the pager in the last pass, so it can be unregistered once
   * the view model, and with it the callback, changes.
   */
  @Nullable
  private ViewPager2.OnPageChangeCallback mOldViewModelPageChangeCallback;

  public ConsentActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ConsentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.view.View) bindings[2]
        , (com.dornevia.ui.catalog.components.ProgressIndicatorStep) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // Construction stops here if no component was given, since executeBindings calls
    // getConsentActivity on it.
    ensureBindingComponentIsNotNull(com.dornevia.android.pa.ui.consent.ConsentActivity.class);
    this.dividerView.setTag(null);
    this.toolbar.setTag(null);
    this.contentLayout.setTag(null);
    this.viewPagerConsent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 lies inside every mask in executeBindings (0xf, 0xd, 0xe, 0xc), so a full pass
        // follows.
        mDirtyFlags = 8L;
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
    boolean variableSet = true;
    if (14 == variableId) {
      setViewModel((com.dornevia.android.pa.ui.consent.ConsentViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevia.android.pa.ui.consent.ConsentViewModel ViewModel) {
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
        // Field 0 is the next-button LiveData and field 1 the scroll-progress LiveData, both
        // registered in executeBindings.
        return onEnabledChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onProgressChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float>) object, fieldId);
    }
    return false;
  }
  private boolean onEnabledChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> Observable, int fieldId) {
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
  private boolean onProgressChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Float> Observable, int fieldId) {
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
    boolean enabledGet = false;
    float progressGet = 0.0f;
    ConsentViewModel viewModel = mViewModel;
    ViewPager2.OnPageChangeCallback viewModelPageChangeCallback = null;

    // 0xf covers any dirty bit. The inner masks pick each value: 0xd for the boolean (its bit, the
    // view model or invalidate), 0xe for progress, and 0xc for the callback, which is re-read only
    // when the view model or everything changes.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        NonNullMediatorLiveData<Boolean> viewModelEnabled = null;
        if (viewModel != null) {
          viewModelEnabled = viewModel.getShowNextButton();
        }
        updateLiveDataRegistration(0, viewModelEnabled);
        // safeUnbox turns a null into false, so a missing view model or value passes false on.
        enabledGet = safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
      }
      if ((dirtyFlags & 0xeL) != 0) {
        NonNullMediatorLiveData<Float> viewModelProgress = null;
        if (viewModel != null) {
          viewModelProgress = viewModel.getScrollProgress();
        }
        updateLiveDataRegistration(1, viewModelProgress);
        // A null progress unboxes to 0.0f, so the divider gets alpha 0 until a value arrives.
        progressGet = safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
      }
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        viewModelPageChangeCallback = viewModel.getPageChangeCallback();
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The SDK check guards View.setAlpha, which exists from API 11.
        if (getBuildSdkInt() >= 11) {
          this.dividerView.setAlpha(progressGet);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // The component supplies the ConsentActivity that sets back button visibility on the
        // toolbar.
        this.mBindingComponent.getConsentActivity().setBackButtonVisibility(this.toolbar, enabledGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // The old callback is removed first, so replacing view model A with B does not leave A's
        // callback attached; a null on either side is skipped.
        if (mOldViewModelPageChangeCallback != null) {
          this.viewPagerConsent.unregisterOnPageChangeCallback(mOldViewModelPageChangeCallback);
        }
        if (viewModelPageChangeCallback != null) {
          this.viewPagerConsent.registerOnPageChangeCallback(viewModelPageChangeCallback);
        }
        // Stored even when null, so the next pass knows that nothing is registered.
        mOldViewModelPageChangeCallback = viewModelPageChangeCallback;
    }
  }
}
