/*
 * Abstract holder for a connection guide screen with seven text views named step1 to step7 in a
 * linear layout, an app bar with an included toolbar, and a button, bound to a
 * ConnectionGuideViewModel. Only the app bar, the button and the toolbar binding are kept as
 * fields; the step views, linear layout and main container are passed in by subclasses but not
 * stored. The inflate overloads build fragment_connection_guide with no parent, and the short form
 * supplies DataBindingUtil's default component.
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

public abstract class FragmentConnectionGuideBinding extends ViewDataBinding {

    @Bindable
    protected com.dornevia.android.pa.ui.connectionguide.ConnectionGuideViewModel mViewModel;


    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final com.dornevia.android.pa.databinding.ToolbarBinding toolbarBinding;

    /**
     * Subclasses pass views by position, so changing the order of these parameters without
     * changing the subclass would hand views to the wrong parameters.
     */
    protected FragmentConnectionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.LinearLayout linearLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainContainer
        , androidx.appcompat.widget.AppCompatTextView step1
        , androidx.appcompat.widget.AppCompatTextView step2
        , androidx.appcompat.widget.AppCompatTextView step3
        , androidx.appcompat.widget.AppCompatTextView step4
        , androidx.appcompat.widget.AppCompatTextView step5
        , androidx.appcompat.widget.AppCompatTextView step6
        , androidx.appcompat.widget.AppCompatTextView step7
        , com.google.android.material.button.MaterialButton button
        , com.dornevia.android.pa.databinding.ToolbarBinding toolbarBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.button = button;
        this.toolbarBinding = toolbarBinding;
        // Links the included toolbar binding to this one, so its rebinds go through this binding.
        setContainedBinding(this.toolbarBinding);
    }

    public abstract void setViewModel(@Nullable com.dornevia.android.pa.ui.connectionguide.ConnectionGuideViewModel ViewModel);

    @NonNull
    public static FragmentConnectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConnectionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and attachToRoot false, so the caller attaches getRoot() itself.
        return ViewDataBinding.<FragmentConnectionGuideBinding>inflateInternal(inflater, R.layout.fragment_connection_guide, null, false, component);
    }
}
