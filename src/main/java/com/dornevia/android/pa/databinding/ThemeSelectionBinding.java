/*
 * Binds the appearance screen, whose layout has no expressions of its own but includes a toolbar
 * that has its own binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on toolbarView, so refreshing this binding refreshes the toolbar's
 * as well.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.android.pa.ui.appearance.AppearanceViewModel;
import com.dornevia.pa.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_appearance: the app bar holding layout_toolbar, the subtitle and the theme
 * list. The view model is stored for the fragment; the layout binds no expression to it.
 */
public class ThemeSelectionBinding extends FragmentAppearanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the app bar, holds the layout_toolbar include in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The subtitle and the list carry no expressions, so they are found by id and placed in
        // slots 3 and 4 of the five.
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @Nullable
    private AppearanceViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ThemeSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThemeSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes back from mapBindings as the include's binding, so it is cast to
        // ToolbarBinding rather than to a view.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (RecyclerView) bindings[4],
            (AppCompatTextView) bindings[3], (ToolbarBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AppearanceViewModel viewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The include is invalidated as well, so a full refresh also reaches the toolbar's
        // expressions.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts here even when this binding's own flag is clear.
        return toolbarView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its lifecycle-aware bindings follow this screen.
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // With no expressions of its own, a pass here only runs the toolbar binding's pending
        // work.
        ViewDataBinding.executeBindingsOn(toolbarView);
    }
}
