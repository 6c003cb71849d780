/*
 * Declares the views of fragment_pairing_no_ha that callers use and the view model that a subclass
 * binds through setViewModel. Inflation goes through inflateInternal, and the included header
 * binding is registered as contained so it is handled together with this one.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

/**
 * Base binding for the "no hearing aid found" pairing dialog. The app bar, the two buttons and the
 * included header are kept; the title and the step texts are accepted but not stored.
 */
public abstract class PairingNoHaBinding extends ViewDataBinding {

    @Bindable
    protected com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel mViewModel;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton needMoreHelp;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;
    @NonNull
    public final HeaderBinding toolbarHolder;

    protected PairingNoHaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.appcompat.widget.AppCompatTextView body1
        , androidx.appcompat.widget.AppCompatTextView body2
        , androidx.appcompat.widget.AppCompatTextView body3
        , com.google.android.material.button.MaterialButton needMoreHelp
        , androidx.appcompat.widget.AppCompatTextView noHATitle
        , com.google.android.material.button.MaterialButton searchAgain
        , androidx.appcompat.widget.AppCompatTextView text1
        , androidx.appcompat.widget.AppCompatTextView text2
        , androidx.appcompat.widget.AppCompatTextView text3
        , HeaderBinding toolbarHolder
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.needMoreHelp = needMoreHelp;
        // The searchAgain button is exposed under the name secondaryButton.
        this.secondaryButton = searchAgain;
        this.toolbarHolder = toolbarHolder;
        // Links the header binding to this one so its rebinds run as part of this binding's
        // passes.
        setContainedBinding(this.toolbarHolder);
    }

    public abstract void setViewModel(@Nullable com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel ViewModel);

    @NonNull
    public static PairingNoHaBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PairingNoHaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the root view
        // itself, for example as dialog or fragment content.
        return ViewDataBinding.<PairingNoHaBinding>inflateInternal(inflater, R.layout.fragment_pairing_no_ha, null, false, component);
    }
}
