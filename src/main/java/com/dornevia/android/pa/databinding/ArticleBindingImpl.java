/*
 * Binds the fragment_article layout, which has no binding variables. The views are located once by
 * id, and the dirty-flag cycle only marks and clears state without writing to any view.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.ProgressIndicatorStep;

public class ArticleBindingImpl extends ArticleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbarView, 1);
    sViewsWithIds.put(R.id.viewPagerArticles, 2);
    sViewsWithIds.put(R.id.progressStepArticle, 3);
  }

  private long dirtyFlags = -1L;

  public ArticleBindingImpl(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    );
  }

  /**
   * Slots follow the id table: 0 root layout, 1 toolbar, 2 pager, 3 progress step. They are
   * reordered here to match the superclass parameter order.
   */
  private ArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ProgressIndicatorStep) bindings[3],
        (Toolbar) bindings[1],
        (ConstraintLayout) bindings[0],
        (ViewPager2) bindings[2]
    );
    // Clears the root's tag, then setRootTag ties the root view to this binding so it can be
    // looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);

    // Sets the single flag and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
