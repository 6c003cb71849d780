/*
 * Binds the connection guide screen. It fills a 13-slot view array from the inflated layout, hands
 * those views to the superclass, and drives one click target whose handler calls showMoreHelp on
 * the current view model. Changes are recorded as bits in pendingBindings under the object's lock.
 * executeBindings later takes and clears those bits in one step and applies them. The included
 * toolbar binding is a child: invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to it.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.connectionguide.ConnectionGuideViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.pa.R;

public class ConnectionGuideFragmentBinding extends FragmentConnectionGuideBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Slot 1, the app bar, contains the layout_toolbar include, and that include's binding goes
    // into slot 3 of the array.
    sIncludes.setIncludes(1, 
        new String[] {"layout_toolbar"},
        new int[] {3},
        new int[] {R.layout.layout_toolbar});
    // Maps each id-only view to its slot, 4 to 12, so mapBindings can place views that have no
    // binding expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.connectionGuideLayout, 4);
    sViewsWithIds.put(R.id.connectionGuideFragment, 5);
    sViewsWithIds.put(R.id.connectionHelpQuestion, 6);
    sViewsWithIds.put(R.id.connectionguideStep5Title1, 7);
    sViewsWithIds.put(R.id.connectionguideStep5Text1, 8);
    sViewsWithIds.put(R.id.connectionguideStep5Title2, 9);
    sViewsWithIds.put(R.id.connectionguideStep5Text2, 10);
    sViewsWithIds.put(R.id.connectionguideStep5Title3, 11);
    sViewsWithIds.put(R.id.connectionguideStep5Text3, 12);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Created once in the constructor with source id 1, so its clicks are routed to onItemClicked.
   */
  @Nullable
  private final View.OnClickListener mCallback;

  /**
   * Bits: 0x1 toolbar changed, 0x2 view model set, 0x4 full rebind. The value -1 sets every bit
   * until the constructor's invalidateAll replaces it.
   */
  private long pendingBindings = -1;

  public ConnectionGuideFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable ConnectionGuideViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // OR-ing keeps bits that are already pending, so setting a view model does not drop an
        // earlier toolbar change that has not been applied yet.
        pendingBindings |= 0x2L;
    }
    // 14 is the same variable id that setVariable accepts, so observers of this binding hear about
    // the new view model.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing happen under one lock, so a bit set by another thread after this
      // point survives for the next pass.
      dirtyFlags = pendingBindings;
      pendingBindings = 0;
    }
    // The click listener is bound only on full invalidation. It reads this.mViewModel when clicked,
    // so a later setViewModel (bit 0x2) needs no rebinding here.
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapters.bindOnDebounceClickListener(this.button, mCallback);
    }
    // Runs the toolbar's own pending bindings on every pass, whatever bits were dirty here.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingBindings != 0) {
        return true;
      }
    }
    // Also reports pending work when only the toolbar child has some.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x4 alone already makes executeBindings do everything
      // this class binds.
      pendingBindings = 0x4L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks bit 0x1. Any other field id returns false and schedules nothing.
   */
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingBindings |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 14 is accepted. Any other id returns false and leaves the view model untouched.
      if (14 == variableId) {
        setViewModel((ConnectionGuideViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  private ConnectionGuideFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, matching the single observed field, the toolbar at id 0.
    // Array slots: 0 root, 1 app bar, 2 button, 3 toolbar include, 4 to 12 from sViewsWithIds.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , (CoordinatorLayout) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[11]
        , (MaterialButton) bindings[2]
        , (ToolbarBinding) bindings[3]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.appBar.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll, so the listener exists when executeBindings attaches it under
    // bit 0x4.
    mCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClicked(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ConnectionGuideViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // A click that arrives before setViewModel, or after the view model was set to null, does
    // nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.showMoreHelp();
    }
  }

}
