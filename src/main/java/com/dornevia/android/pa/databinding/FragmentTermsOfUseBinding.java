/*
 * Abstract holder for a terms-of-use screen that exposes its button and title and is bound to a
 * TermsOfUseViewModel through a setViewModel that subclasses implement. The logo image view is
 * accepted by the constructor but not kept as a field, so callers cannot reach it through this
 * type.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.termsofuse.TermsOfUseViewModel;

public abstract class FragmentTermsOfUseBinding extends ViewDataBinding {

    @Bindable
    protected TermsOfUseViewModel mViewModel;


    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    protected FragmentTermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , androidx.appcompat.widget.AppCompatImageView logoImage
        , androidx.appcompat.widget.AppCompatTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable TermsOfUseViewModel ViewModel);

}
