/*
 * Binds a personalization progress screen, driven by four LiveData values of IpProgressViewModel:
 * button text id, save mode, progress title id and progress text. Each value owns a dirty bit.
 * setViewModel and invalidateAll set shared bits that force all four to be re-read.
 * executeBindings reads only the values whose masks are hit and re-registers their observers, then
 * updates the groups' visibility, the texts and the button. A click on the continue button goes
 * through a ClickListener back to onItemClicked, which tells the view model that progress is
 * finished.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.pa.R;

public class SslProgressBinding extends  IpProgressFragmentBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These four views have no expressions and are found by id into slots 6 to 9; slots 0 to 5 are
    // located through binding tags.
    sViewsWithIds.put(R.id.sslCompletedLottieAnimation, 6);
    sViewsWithIds.put(R.id.sslCompletedText, 7);
    sViewsWithIds.put(R.id.sslCompletedInfoText, 8);
    sViewsWithIds.put(R.id.bottomGuideLine, 9);
  }

  /**
   * A single click listener, created once in the constructor and attached to the continue button
   * on a full invalidate.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /* flag mapping
      flag 0 (0x1L): viewModel.id
      flag 1 (0x2L): viewModel.saveMode
      flag 2 (0x4L): viewModel.progressTextId
      flag 3 (0x8L): viewModel.progressText
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidateAll
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public SslProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SslProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        );
    this.contentGroup.setTag(null);
    this.titleText.setTag(null);
    this.progressLayout.setTag(null);
    this.resultGroup.setTag(null);
    this.percentText.setTag(null);
    this.continueButton.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the first pass, which carries bit 0x20, has a listener to
    // attach.
    mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 32 is bit 0x20, which is in every mask in executeBindings, so every value is re-read and
        // the listener is set.
        mDirtyFlags = 32L;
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
    // 14 is the viewModel variable id; any other id returns false.
    if (14 == variableId) {
      setViewModel((com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field ids match the registration slots in executeBindings: 0 button text id, 1
        // save mode, 2 progress title id, 3 progress text.
        return onIdChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onBoolChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onIntChanged((app.livedata.SingleLiveEvent<java.lang.Integer>) object, fieldId);
      case 3 :
        return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onIdChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Observable, int fieldId) {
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
  private boolean onBoolChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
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
  private boolean onIntChanged(app.livedata.SingleLiveEvent<java.lang.Integer> Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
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
    IpProgressViewModel viewModel = mViewModel;
    boolean viewModelSaveModeGetValue = false;
    java.lang.String viewModelProgressTextGetValue = null;
    int viewModelButtonTextIdGetValue;
    boolean notViewModelSaveMode;
    java.lang.Integer viewModelProgressTextIdGetValue;

    // Bits 0x10 (new view model) and 0x20 (invalidate all) are in each mask; 0x31 adds the
    // button-text bit, 0x32 save mode, 0x34 title id and 0x38 progress text. Example: a save mode
    // change sets 0x2, so only the 0x32 branch runs and only the two groups update.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        LiveData<Integer> viewModelButtonTextId = null;
        if (viewModel != null) {
          viewModelButtonTextId = viewModel.getButtonTextId();
        }
        updateLiveDataRegistration(0, viewModelButtonTextId);
        // A missing view model or value unboxes to 0.
        viewModelButtonTextIdGetValue = safeUnbox(viewModelButtonTextId != null ? viewModelButtonTextId.getValue() : null);
      } else {
        // Unused when its mask is not hit, since the matching button update is skipped under the
        // same mask.
        viewModelButtonTextIdGetValue = 0;
      }
      if ((dirtyFlags & 0x32L) != 0) {
        LiveData<Boolean> viewModelSaveMode = null;
        if (viewModel != null) {
          viewModelSaveMode = viewModel.getSaveMode();
        }
        updateLiveDataRegistration(1, viewModelSaveMode);
        viewModelSaveModeGetValue = safeUnbox(viewModelSaveMode != null ? viewModelSaveMode.getValue() : null);
        // resultGroup always gets the negation of what contentGroup gets. A null save mode reads
        // as false, so contentGroup gets false and resultGroup gets true.
        notViewModelSaveMode = !viewModelSaveModeGetValue;
      } else {
        notViewModelSaveMode = false;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData<Integer> viewModelProgressTextId = null;
        if (viewModel != null) {
          viewModelProgressTextId = viewModel.getProgressTextId();
        }
        updateLiveDataRegistration(2, viewModelProgressTextId);
        // Kept boxed, so a null id reaches bindTextResource as null instead of 0.
        if (viewModelProgressTextId != null) {
          viewModelProgressTextIdGetValue = viewModelProgressTextId.getValue();
        } else {
          viewModelProgressTextIdGetValue = null;
        }
      } else {
        viewModelProgressTextIdGetValue = null;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        LiveData<String> viewModelProgressText = null;
        if (viewModel != null) {
          viewModelProgressText = viewModel.getProgressText();
        }
        updateLiveDataRegistration(3, viewModelProgressText);
        if (viewModelProgressText != null) {
          viewModelProgressTextGetValue = viewModelProgressText.getValue();
        }
      }
    } else {
      viewModelButtonTextIdGetValue = 0;
      notViewModelSaveMode = false;
      viewModelProgressTextGetValue = null;
      viewModelProgressTextIdGetValue = null;
    }
    if ((dirtyFlags & 0x32L) != 0) {
        BindingAdapters.bindVisibleGone(this.contentGroup, viewModelSaveModeGetValue);
        BindingAdapters.bindVisibleGone(this.resultGroup, notViewModelSaveMode);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one.
        TextViewBindingAdapter.setText(this.percentText, viewModelProgressTextGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        BindingAdapters.bindTextResource(this.titleText, viewModelProgressTextIdGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        this.continueButton.setText(viewModelButtonTextIdGetValue);
    }
    // Only a full invalidate attaches the listener. The listener reads mViewModel when clicked, so
    // a replaced view model needs no reattach.
    if ((dirtyFlags & 0x20L) != 0) {
        this.continueButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClicked(int fieldId, android.view.View callbackArg_0) {
    com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModel viewModel = mViewModel;
    // The click does nothing when no view model is set.
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.publishProgressFinished();
    }
  }
}
