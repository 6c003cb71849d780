/*
 * Binds the consent screen to a ConsentViewModel: a scroll view holding an image, HTML subtitle
 * text and three buttons. Each change, whether from setViewModel or from one of two observed
 * LiveData fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose inputs were marked. The bits are 0x1 for
 * showDoneButton, 0x2 for subtitleText, 0x4 for a new view model and 0x8 for a full rebind. Button
 * taps go through ClickListener objects to onItemClicked, which forwards an action id to the view
 * model.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.pa.R;

public class ConsentBinding2 extends FragmentHcpConsentBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 6);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback31;

  @Nullable
  private final android.view.View.OnClickListener mCallback32;

  @Nullable
  private final android.view.View.OnClickListener mCallback33;

  private long mDirtyFlags = -1L;

  public ConsentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 to 6: the title comes in at slot 6 by its id from sViewsWithIds. The
    // 2 passed to the superclass is the number of LiveData slots handled by onFieldChange.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ConsentBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.dornevia.android.pa.ui.views.HtmlTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.ScrollView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.htmlTextView.setTag(null);
    this.imageView.setTag(null);
    this.thirdButton.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback32 = new ClickListener(this, 2);
    mCallback33 = new ClickListener(this, 3);
    mCallback31 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. Only bit 0x8 is set, and it falls inside every mask
        // tested in executeBindings, so the next pass sets all views and click listeners again.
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
    // 14 is the only variable id this binding accepts. Any other id returns false, so the caller
    // knows nothing was set.
    if (14 == variableId) {
        setViewModel((com.dornevia.android.pa.ui.consent.ConsentViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x4 lies inside the 0xd, 0xc and 0xe masks, so the next pass rereads every view
        // model property and re-registers both LiveData fields.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onFieldChangeBoolean((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onFieldChangeString((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Called for the showDoneButton LiveData in slot 0. Only field id 0 marks bit 0x1 and returns
   * true; any other id is ignored.
   */
  private boolean onFieldChangeBoolean(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> ViewModelShowDoneButton, int fieldId) {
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
  private boolean onFieldChangeString(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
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
        // The flags are copied and reset under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelShowDoneButtonGetValue = false;
    android.view.View.OnScrollChangeListener viewModelScrollListener = null;
    java.lang.String viewModelSubtitleTextGetValue = null;
    com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel = mViewModel;
    com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> viewModelShowDoneButton = null;
    com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelSubtitleText = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // Example: if only the subtitle changed, the flags are 0x2, and 0x2 & 0xd is 0, so this
        // block is skipped and the done button state is not reread.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDoneButton
                    viewModelShowDoneButton = viewModel.getShowDoneButton();
                }
                // Points observer slot 0 at the current LiveData, or at null when there is no view
                // model, so later changes reach onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelShowDoneButton);

                // read viewModel.showDoneButton.getValue()
                viewModelShowDoneButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDoneButton != null ? viewModelShowDoneButton.getValue() : null);
        }
        // scrollListener is a plain getter, not LiveData, so it is refreshed only when bit 0x4 or
        // 0x8 is set.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.scrollListener
                viewModelScrollListener = viewModel.getScrollListener();
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(1, viewModelSubtitleText);

                // read viewModel.subtitleText.getValue()
                viewModelSubtitleTextGetValue = viewModelSubtitleText != null ? viewModelSubtitleText.getValue() : null;
        }
    }
    // Work done only on a full rebind: the click listeners, and the image visibility taken from
    // the hcpDataEnabled boolean resource.
    if ((dirtyFlags & 0x8L) != 0) {
        this.firstButton.setOnClickListener(mCallback32);
        this.secondButton.setOnClickListener(mCallback33);
        com.dornevia.android.pa.binding.BindingAdapters.bindVisibleGone(this.imageView, this.imageView.getResources().getBoolean(R.bool.hcpDataEnabled));
        this.thirdButton.setOnClickListener(mCallback31);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.htmlTextView, viewModelSubtitleTextGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.scrollView.setOnScrollChangeListener(viewModelScrollListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        com.dornevia.android.pa.binding.BindingAdapters.bindScrollToTop(this.scrollView, viewModelShowDoneButtonGetValue);
    }
  }
  // callback impls
  @Override
  public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The view model was read once into a local above, so a concurrent setViewModel cannot swap it
    // between the null check and the call. With no view model a tap does nothing.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onActionSelected(R.id.privacyPolicy);
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onActionSelected(R.id.acceptHcpConsent);
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onActionSelected(R.id.declineHcpConsent);
        }
        break;
      }
    }
  }
}
