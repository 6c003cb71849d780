/*
 * Binds a layout that has a FrameLayout root around a LinearLayout, an image and a text view, and
 * passes the three inner views to the ItemBinding superclass. It declares no variables and
 * observes nothing: the local field count is 0 and onFieldChange always returns false.
 * executeBindings only clears the single dirty bit that invalidateAll sets, so each rebind cycle
 * marks the binding pending and then settled without changing any view.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class SslTagBinding extends ItemBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.sslTag, 1);
        sViewsWithIds.put(R.id.sslTagIcon, 2);
        sViewsWithIds.put(R.id.sslTagName, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public SslTagBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 4 is the size of that array, covering slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Updates no view; clearing the flag makes hasPendingBindings return false after the pass.
        synchronized(this)
        {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
                mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
            return true;

    }

    private SslTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 0 means no LiveData or observable is ever registered, which is
        // why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first rebind, which only clears it again.
        invalidateAll();
    }

}
