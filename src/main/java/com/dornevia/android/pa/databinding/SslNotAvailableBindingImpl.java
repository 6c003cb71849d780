/*
 * Connects the learn-more button of the SSL-not-available screen to an SslHomeViewModel through
 * one ClickListener made in the constructor. Dirty bits decide what a rebind does: 0x2 marks a
 * full invalidate and 0x1 a new view model. executeBindings acts only on 0x2, attaching the
 * listener through the debounce adapter. A tap comes back through onItemClicked, which reads
 * mViewModel at that moment, so a view model set after binding is still the one called.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_ssl_not_available to an SslHomeViewModel: the learn-more button opens the
 * learn-more dialog.
 */
public class SslNotAvailableBindingImpl extends FragmentSslNotAvailableBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SslNotAvailableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with the root layout at 0 and the learn-more button
        // at 1, which the private constructor casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SslNotAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.learnMoreButton.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first binding pass has a listener to attach; its
        // id 1 comes back as sourceId.
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every pending bit with 0x2, including the initial
                // all-ones value, so the next pass reattaches the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is routed, to setViewModel; any other id changes nothing and returns
        // false.
        if (12 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.ssl.SslHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevia.android.pa.ui.ssl.SslHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.learnMoreButton, mCallback1);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        com.dornevia.android.pa.ui.ssl.SslHomeViewModel viewModel = mViewModel;
        // A tap before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.openLearnMore();
        }
    }
}
