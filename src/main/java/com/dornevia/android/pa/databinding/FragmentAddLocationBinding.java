/*
 * Holds the views of the add-location layout together with a bindable AddLocationViewModel. A
 * concrete subclass implements setViewModel and binds the model to the views. The inflate helpers
 * create a detached instance from fragment_add_location, and getViewModel returns whichever model
 * was last stored.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.addlocation.AddLocationViewModel;
import com.dornevia.pa.R;

public abstract class FragmentAddLocationBinding extends ViewDataBinding
{

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;
    @Bindable
    protected AddLocationViewModel mViewModel;
    @NonNull
    public final ToolbarBinding contentBinding;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected FragmentAddLocationBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton addButton
        , androidx.fragment.app.FragmentContainerView mapContainer
        , ToolbarBinding contentBinding
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.contentBinding = contentBinding;
        // Registers the included toolbar as a child binding, so its rebinds run through this one.
        setContainedBinding(this.contentBinding);
        this.rootLayout = rootLayout;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the model there for the
     * getter to return it.
     */
    public abstract void setViewModel(@Nullable AddLocationViewModel viewModel);

    @Deprecated
    @NonNull
    public static FragmentAddLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent)
    {
        // Inflates with no parent and attach set to false, so the caller adds the returned root to
        // a view hierarchy.
        return (FragmentAddLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_location, null, false, dataBindingComponent);
    }

    @NonNull
    public static FragmentAddLocationBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses the default DataBindingComponent, the same as calling the deprecated overload with
        // that component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Nullable
    public AddLocationViewModel getViewModel() {
        return mViewModel;
    }
}
