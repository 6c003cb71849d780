/*
 * Connects the terms-of-use screen to a TermsOfUseViewModel. A debounced ClickListener on the
 * accept button lands in onItemClicked, and the terms text receives two link actions.
 * invalidateAll sets bit 0x2 and setViewModel sets bit 0x1, and the 0x3 mask in executeBindings
 * lets either one redo both bindings. That matters for the links, whose lambdas capture the view
 * model read at bind time.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.termsofuse.TermsOfUseViewModel;
import com.dornevia.pa.R;

/**
 * Binding for fragment_terms_of_use: the accept button calls acceptTerms, and the terms text gets
 * its two links through the fragment's bindClickableText adapter.
 */
public class TermsOfUseBindingImpl extends FragmentTermsOfUseBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mButtonClickListener;

  private long mDirtyFlags = -1L;

  public TermsOfUseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TermsOfUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 root, 1 accept button, 2 logo, 3 terms text.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
    ((View) bindings[2]).setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    mButtonClickListener = new ClickListener(this, 1);
    // Made before invalidateAll so that the first pass has a listener to attach; its id 1 is the
    // value onItemClicked checks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 14 reaches setViewModel; other ids are refused with false.
    if (14 == variableId) {
      setViewModel((TermsOfUseViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TermsOfUseViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This local is what both link lambdas capture, so after setViewModel the old view model stays
    // in the spans until the rebind scheduled by bit 0x1 runs.
    TermsOfUseViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindOnDebounceClickListener(this.button, mButtonClickListener);
      // Needs a DataBindingComponent that supplies getTermsOfUseFragment. The link texts come from
      // string resources, each paired with its action: the terms link opens the terms dialog and
      // the privacy link opens the privacy policy. Both actions do nothing while the view model is
      // null.
      this.mBindingComponent.getTermsOfUseFragment().bindClickableText(this.title,
          getRoot().getContext().getString(R.string.terms_of_use_link),
          () -> { if (viewModel != null) viewModel.openTermsOfUseDialog(); },
          getRoot().getContext().getString(R.string.privacy_policy_link),
          () -> { if (viewModel != null) viewModel.openPrivacyPolicy(); });
    }
  }

  @Override
  public final void onItemClicked(int sourceId, android.view.View clickedView) {
    TermsOfUseViewModel viewModel = this.mViewModel;
    // sourceId 1 is the id given to the button's ClickListener; a tap with no view model set is
    // ignored.
    if (sourceId == 1 && viewModel != null) {
      viewModel.acceptTerms();
    }
  }
}
