/*
 * Holds the three bound views of the pairing success layout and the view model variable. The
 * concrete binding does the work of setViewModel and of binding, and callers obtain an instance
 * through the static inflate methods.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingViewModel;
import com.dornevia.pa.R;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the pairing success screen: title and body follow the view model's texts, the
 * button finishes pairing.
 */
public abstract class ActivitySuccessPairingBinding extends ViewDataBinding {

    @Bindable
    protected SuccessPairingViewModel mViewModel;

    @NonNull
    public final AppCompatTextView successTitle;
    @NonNull
    public final AppCompatTextView successBody;
    @NonNull
    public final MaterialButton finishButton;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ActivitySuccessPairingBindingImpl passes 2.
     */
    protected ActivitySuccessPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView successTitle, AppCompatTextView successBody, MaterialButton finishButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.successTitle = successTitle;
        this.successBody = successBody;
        this.finishButton = finishButton;
    }

    /**
     * The subclass stores the model in mViewModel, so getViewModel returns whatever was last set.
     */
    public abstract void setViewModel(@Nullable SuccessPairingViewModel viewModel);

    @Nullable
    public SuccessPairingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySuccessPairingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessPairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag mean the root is added nowhere, so the caller must
        // attach it, for instance through setContentView.
        return ViewDataBinding.<ActivitySuccessPairingBinding>inflateInternal(inflater, R.layout.activity_success_pairing, null, false, component);
    }
}
