/*
 * Abstract holder for a layout with a single outlined icon button, which subclasses bind to a
 * LayoutItem.ImageButtonItem through setViewModel. The inflate overloads create the
 * fcg_button_icon_outlined layout with no parent, and the one-argument form passes
 * DataBindingUtil's default component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.pa.R;

public abstract class ButtonIconOutlinedBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    protected ButtonIconOutlinedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setViewModel(@Nullable LayoutItem.ImageButtonItem ViewModel);

    @NonNull
    public static ButtonIconOutlinedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonIconOutlinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached, so the caller must add
        // getRoot() to a view hierarchy itself.
        return ViewDataBinding.<ButtonIconOutlinedBinding>inflateInternal(inflater, R.layout.fcg_button_icon_outlined, null, false, component);
    }
}
