/*
 * Binds a layout whose root ConstraintLayout holds a RecyclerView and an included toolbar layout,
 * and passes both to the FragmentVideoGuideBinding superclass. Changes are tracked as bits in
 * mDirtyFlags: invalidateAll sets 0x2 and a toolbar change sets 0x1. executeBindings copies and
 * clears these bits under the object lock before it updates any view. Rebinds, pending-state
 * checks, invalidation and the lifecycle owner are all passed on to the included toolbar binding,
 * so the toolbar follows this binding's state.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevia.pa.R;

public class ContentListBinding extends FragmentVideoGuideBinding
{

    /**
     * Slot 0, the root, includes layout_toolbar, whose binding goes to index 2 of the three-entry
     * array that mapBindings fills in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ContentListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId)
    {
        // Local field 0 is the included toolbar, the only field reserved by the count of 1 given
        // to the superclass.
        switch (localFieldId)
        {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarBinding ToolbarBinding, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the fixed-size hint is applied once per full
        // invalidation and not when the toolbar changes.
        if ((dirtyFlags & 0x2L) != 0)
        {
                this.recyclerView.setHasFixedSize(true);
        }
        // Runs on every pass, so the included toolbar flushes its own pending bindings together
        // with this one.
        ViewDataBinding.executeBindingsOn(toolbarView);
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
                mDirtyFlags = 0x2L;
        }
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        // The included toolbar counts as well: its pending changes keep this binding pending even
        // when mDirtyFlags is 0.
        if (toolbarView.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
            return true;

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the toolbar's LiveData observers follow the same lifecycle as
        // this binding.
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }
    private ContentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The count of 1 reserves local field id 0 for the toolbar; bindings[2] is the included
        // toolbar binding and bindings[1] is the list.
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
