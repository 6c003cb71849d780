/*
 * Maps the views of one theme row by id and binds no data to them. sViewsWithIds tells mapBindings
 * which array slot each id fills, and the constructor passes those slots to the base class.
 * setVariable accepts no variable and executeBindings only clears the dirty flag, so a rebind
 * leaves the views as they were.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.pa.R;

/**
 * Binding for appearance_theme_item. It has no variables; it only maps the views by id.
 */
public class ThemeItemBindingImpl extends AppearanceThemeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, which needs no id entry; the ids fill slots 1 to 4, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.themeItem, 1);
        sViewsWithIds.put(R.id.themeContainer, 2);
        sViewsWithIds.put(R.id.themeIcon, 3);
        sViewsWithIds.put(R.id.themeName, 4);
    }

    public ThemeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThemeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the icon from slot 3
        // comes before the container from slot 2.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (CardView) bindings[1],
            (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[4]);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // sets the flag to 1.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
    }
}
