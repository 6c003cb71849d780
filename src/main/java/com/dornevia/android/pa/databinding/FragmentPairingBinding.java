/*
 * Abstract holder for an in-app pairing screen with two sections, each an alert box and a recycler
 * view, plus a progress bar, a button and an included toolbar, bound to an InAppPairingViewModel.
 * The constructor stores alertBox as availableInAppPairingAlert and secondAlertBox as
 * pairedInAppPairingDevicesAlert. The barriers and body texts are received but not kept.
 * Subclasses implement setViewModel, getViewModel returns the field, and inflate creates
 * fragment_pairing without a parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;
import com.dornevia.pa.R;

public abstract class FragmentPairingBinding extends ViewDataBinding {

    @Bindable
    protected InAppPairingViewModel mViewModel;


    // views
    @NonNull
    public final com.dornevia.ui.catalog.components.AlertBoxText availableInAppPairingAlert;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
    @NonNull
    public final com.dornevia.ui.catalog.components.AlertBoxText pairedInAppPairingDevicesAlert;
    @NonNull
    public final com.dornevia.android.pa.databinding.ToolbarBinding toolbarBinding;

    protected FragmentPairingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , com.dornevia.ui.catalog.components.AlertBoxText alertBox
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView body
        , android.widget.ProgressBar progressBar
        , com.google.android.material.button.MaterialButton button
        , androidx.constraintlayout.widget.Barrier barrier1
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , com.dornevia.ui.catalog.components.AlertBoxText secondAlertBox
        , androidx.appcompat.widget.AppCompatTextView secondBody
        , com.dornevia.android.pa.databinding.ToolbarBinding toolbarBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from the parameter names, so a caller using
        // availableInAppPairingAlert gets the view passed as alertBox, and
        // pairedInAppPairingDevicesAlert the one passed as secondAlertBox.
        this.availableInAppPairingAlert = alertBox;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.button = button;
        this.secondRecyclerView = secondRecyclerView;
        this.pairedInAppPairingDevicesAlert = secondAlertBox;
        this.toolbarBinding = toolbarBinding;
        // Links the included toolbar so its rebind requests pass through this binding.
        setContainedBinding(this.toolbarBinding);
    }

    public abstract void setViewModel(@Nullable InAppPairingViewModel ViewModel);

    @NonNull
    public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form only adds DataBindingUtil's default component; the deprecated
        // two-argument form does the inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching; the caller must add getRoot() to a hierarchy.
        return ViewDataBinding.<FragmentPairingBinding>inflateInternal(inflater, R.layout.fragment_pairing, null, false, component);
    }

    @Nullable
    public InAppPairingViewModel getViewModel() {
        return mViewModel;
    }
}
