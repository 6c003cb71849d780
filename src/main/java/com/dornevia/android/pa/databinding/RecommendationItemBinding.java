/*
 * Abstract holder for a recommendation item layout built around a CardView, with inflate overloads
 * that take a parent and an attach flag so the item can be created inside a list or another
 * container.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public abstract class RecommendationItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dornevia.ui.catalog.components.CardView cardView;

    protected RecommendationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dornevia.ui.catalog.components.CardView cardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    @NonNull
    public static RecommendationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component. With attachToRoot false, LayoutInflater
        // uses root only for layout parameters and the caller adds the view; with true, the view
        // is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecommendationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecommendationItemBinding>inflateInternal(inflater, R.layout.recommendation_item, root, attachToRoot, component);
    }
}
