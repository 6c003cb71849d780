/*
 * Declares typed references for the FAQ fragment layout: an app bar, a RecyclerView list and an
 * included toolbar binding. Its static inflate helpers create an instance that is not attached to
 * any parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.pa.R;

public abstract class FaqFragmentBinding extends ViewDataBinding
{

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final RecyclerView faqList;
    @NonNull
    public final ToolbarBinding toolbarBinding;

    protected FaqFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , RecyclerView faqList
        , ToolbarBinding toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.faqList = faqList;
        this.toolbarBinding = toolbarBinding;
        // Registers the included toolbar binding as a child of this one, so the toolbar's rebinds
        // go through this binding.
        setContainedBinding(this.toolbarBinding);
    }

    @Deprecated
    @NonNull
    public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent)
    {
        // Passes no parent and false for attach, so the caller must add the returned root view
        // itself; the cast holds only if fragment_faq is generated as this binding type.
        return (FaqFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq, null, false, dataBindingComponent);
    }

    @NonNull
    public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses the default DataBindingComponent and gives the same result as the deprecated
        // overload called with that component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
