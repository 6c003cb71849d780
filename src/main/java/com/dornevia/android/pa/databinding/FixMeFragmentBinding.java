package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.fixme.FixMeViewModel;

public abstract class FixMeFragmentBinding extends ViewDataBinding {

    @Bindable
    protected FixMeViewModel mViewModel;


    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bodyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.dornevia.ui.catalog.components.CardView card;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final com.dornevia.android.pa.databinding.ToolbarBinding contentBinding;

    /**
     * The barrier, title and body are accepted but not kept; only the views assigned below become
     * fields.
     */
    protected FixMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.appcompat.widget.AppCompatTextView bodyText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView title
        , com.dornevia.ui.catalog.components.CardView card
        , androidx.appcompat.widget.AppCompatTextView body
        , com.google.android.material.button.MaterialButton button
        , com.dornevia.android.pa.databinding.ToolbarBinding contentBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.recyclerView = recyclerView;
        this.card = card;
        this.button = button;
        this.contentBinding = contentBinding;
        // setContainedBinding links the included toolbar binding to this one, so the toolbar's
        // rebind requests pass through this binding.
        setContainedBinding(this.contentBinding);
    }

    public abstract void setViewModel(@Nullable FixMeViewModel ViewModel);

    @Nullable
    public FixMeViewModel getViewModel() {
        return mViewModel;
    }

}
