package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.fixme.FixMeViewModel;
import com.dornevia.pa.R;

public class FragmentFixMeCreatingBindingImpl extends FragmentFixMeCreatingBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 4 matches the four-slot bindings array: the toolbar included under the root (index
    // 0) takes slot 2, the title slot 1 and the animation view slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fixMeCreatingAnimation, 3);
  }

  @Nullable
  private final android.view.View.OnClickListener mTitleClickListener;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

  /**
   * Replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentFixMeCreatingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable FixMeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // No view expression depends on this bit; the click handler reads the model field when it
      // runs.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(mTitleClickListener);
    }
    // Runs the toolbar's pending bindings on every pass, whatever bits this binding had.
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts here too, so this reports true even when only the toolbar
    // is dirty.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    // Invalidating the child as well makes a full rebind refresh the toolbar's views too.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar, reserved by the count of 1 in the super call; other ids report
    // no change.
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true to request a rebind; other property ids of the
    // toolbar are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the toolbar the same lifecycle owner, so its observers follow this screen's lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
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

  private FragmentFixMeCreatingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.dornevia.android.pa.databinding.ToolbarBinding) bindings[2]
        );
    this.titleText.setTag(null);
    // The root ConstraintLayout has no public field, so it is held privately to clear its tag.
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    mTitleClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClicked(int sourceId, android.view.View clickedView) {
    // sourceId is not checked because the title listener is the only one created; a null view
    // model makes the click do nothing.
    FixMeViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.navigateToRecommendations();
    }
  }

}
