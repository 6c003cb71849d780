/*
 * Binds the connection screen's three clickable views to a ConnectionViewModel. The private
 * constructor creates one ClickListener per view with a source id: 1 for moreOptionsLayout, 2 for
 * moreOptionsButton and 3 for pairButton. executeBindings attaches these through
 * BindingAdapters.bindOnDebounceClickListener, and a click returns to onItemClicked, which
 * switches on that id. setViewModel sets bit 0x1, but listeners are attached only under bit 0x2,
 * which invalidateAll sets. A new model needs no listener rebinding because onItemClicked reads
 * the field on each click.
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
import com.dornevia.android.pa.ui.connection.ConnectionViewModel;
import com.dornevia.pa.R;

public class FragmentConnectionBindingImpl extends FragmentConnectionBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 0 to 3 are the root and the three clickable views, found by their tags, which the
    // constructor clears later; these ids fill slots 4 to 9, giving the ten-slot array.
    sViewsWithIds.put(R.id.imageViewConnection, 4);
    sViewsWithIds.put(R.id.dorneviaLogo, 5);
    sViewsWithIds.put(R.id.textStatus, 6);
    sViewsWithIds.put(R.id.moreOptionsIcon, 7);
    sViewsWithIds.put(R.id.moreOptionsText, 8);
    sViewsWithIds.put(R.id.inAppPairingButtons, 9);
  }

  /**
   * Created once in the constructor, so each executeBindings pass reattaches the same instances.
   */
  @Nullable
  private final android.view.View.OnClickListener mMoreOptionsButtonClickListener;
  @Nullable
  private final android.view.View.OnClickListener mMoreOptionsLayoutClickListener;
  @Nullable
  private final android.view.View.OnClickListener mPairButtonClickListener;

  /**
   * The constructor's call to invalidateAll replaces this with 0x2 right away.
   */
  private long mDirtyFlags = -1L;

  public FragmentConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable ConnectionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // 14 is the same id that setVariable routes here, so observers of that property are told of
    // the change.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a setViewModel or invalidateAll arriving mid-pass
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidation reaches this block, so a setViewModel alone (0x1) leaves the
    // listeners as they are.
    if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.bindOnDebounceClickListener(this.pairButton, mPairButtonClickListener);
            BindingAdapters.bindOnDebounceClickListener(this.moreOptionsButton, mMoreOptionsButtonClickListener);
            BindingAdapters.bindOnDebounceClickListener(this.moreOptionsLayout, mMoreOptionsLayoutClickListener);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the only one handled; others return false, and a value of another type throws
    // ClassCastException.
    if (14 == variableId) {
      setViewModel((ConnectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private FragmentConnectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order: 0 is the root header layout, 1 the more-options layout, 2 the more-options
    // button and 3 the pair button, followed by the id-table slots; a local field count of 0 means
    // no sub-objects are observed.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.dornevia.ui.catalog.components.TintImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
    this.pairButton.setTag(null);
    this.headerLayout.setTag(null);
    this.moreOptionsButton.setTag(null);
    this.moreOptionsLayout.setTag(null);
    setRootTag(root);
    // The second argument is the id that onItemClicked switches on, so changing a number here
    // means changing the matching case.
    mMoreOptionsButtonClickListener = new ClickListener(this, 2);
    mMoreOptionsLayoutClickListener = new ClickListener(this, 1);
    mPairButtonClickListener = new ClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public final void onItemClicked(int sourceId, android.view.View clickedView) {
    // An id outside 1 to 3 falls through and does nothing.
    switch(sourceId) {
      case 1: {
        ConnectionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The field is read once into a local and tested, so a click before setViewModel, or after
        // a null model is set, is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.populateMenu();
        }
        break;
      }
      case 2: {
        ConnectionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.navigateToInAppPairing(true);
        }
        break;
      }
      case 3: {
        ConnectionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.isConnecting();
        }
        break;
      }
    }
  }

}
