/*
 * Declares typed references to views of the fragment_ip_progress_fragment layout: two Groups, two
 * text views, a ConstraintLayout and a continue button. It also holds a bindable
 * IpProgressViewModel. A concrete subclass supplies setViewModel and the binding logic. Callers
 * create instances through the static inflate helpers, which return a binding whose root is not
 * attached to any parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModel;
import com.dornevia.pa.R;

public abstract class IpProgressFragmentBinding extends ViewDataBinding
{

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton continueButton;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final AppCompatTextView percentText;
    @NonNull
    public final ConstraintLayout progressLayout;
    /**
     * Null until a view model is stored; getViewModel returns this field as it is.
     */
    @Bindable
    protected IpProgressViewModel mViewModel;
    @NonNull
    public final Group resultGroup;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The arguments are positional and come in a different order from the field declarations, so a
     * subclass must pass them exactly in this order; swapping two of the same type, such as
     * titleText and percentText, would still compile but would bind the wrong views.
     */
    protected IpProgressFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline guideline
        , Group contentGroup
        , AppCompatTextView titleText
        , ConstraintLayout progressLayout
        , Group resultGroup
        , AppCompatTextView resultText
        , LottieAnimationView titleImage
        , AppCompatTextView textFinal
        , AppCompatTextView percentText
        , com.google.android.material.button.MaterialButton continueButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentGroup = contentGroup;
        this.percentText = percentText;
        this.progressLayout = progressLayout;
        this.resultGroup = resultGroup;
        this.titleText = titleText;
        this.continueButton = continueButton;
    }

    @Nullable
    public IpProgressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the model there for the
     * getter to see it.
     */
    public abstract void setViewModel(@Nullable IpProgressViewModel viewModel);

    @Deprecated
    @NonNull
    public static IpProgressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent)
    {
        // Inflates with no parent and attach set to false; the caller adds the root view itself,
        // and the cast relies on the layout being generated as this type.
        return (IpProgressFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ip_progress_fragment, null, false, dataBindingComponent);
    }

    @NonNull
    public static IpProgressFragmentBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses the default DataBindingComponent, which is equivalent to the deprecated overload
        // called with it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
