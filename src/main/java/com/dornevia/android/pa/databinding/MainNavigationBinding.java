/*
 * Binds the home activity layout as a subclass of ActivityHomeBinding. mapBindings locates the
 * root, a frame container, the navigation host, the bottom navigation view and the exit demo mode
 * view by id, and the constructor passes them up. There are no binding variables, so each
 * scheduled pass only resets the dirty flag.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.VerticalTextView;

public class MainNavigationBinding extends ActivityHomeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.directionalFocusContainer, 1);
    sViewsWithIds.put(R.id.nav_host_fragment, 2);
    sViewsWithIds.put(R.id.navigationView, 3);
    sViewsWithIds.put(R.id.exitDemoMode, 4);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public MainNavigationBinding(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    );
  }

  private MainNavigationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass parameter order differs from the slot order: the frame layout comes from slot
    // 1, the text view from slot 4, the fragment container from slot 2 and the bottom navigation
    // from slot 3.
    super(
        bindingComponent,
        root,
        0,
        (FrameLayout) bindings[1],
        (VerticalTextView) bindings[4],
        (FragmentContainerView) bindings[2],
        (BottomNavigationView) bindings[3]
    );
    // The root is kept in this class. Clearing its tag and then calling setRootTag links the root
    // view to this binding.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Flag value 1 is the only state. hasPendingBindings stays true until executeBindings sets
      // it back to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId
  ) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
