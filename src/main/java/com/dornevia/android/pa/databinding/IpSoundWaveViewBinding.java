/*
 * Abstract holder for a layout with a single TintableLottieAnimationView, exposed as
 * animationView; subclasses supply that view and the observed-field count to the ViewDataBinding
 * base.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IpSoundWaveViewBinding extends ViewDataBinding {
    @NonNull
    public final com.dornevia.ui.catalog.components.TintableLottieAnimationView animationView;

    protected IpSoundWaveViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dornevia.ui.catalog.components.TintableLottieAnimationView animationView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
    }

}
