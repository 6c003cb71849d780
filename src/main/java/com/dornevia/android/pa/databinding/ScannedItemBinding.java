/*
 * Declares the typed binding for one scanned-device row. It exposes the card as its only view
 * field, and a subclass does the binding work. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the scanned_item_in_app_pair layout, and the shorter one
 * fills in DataBindingUtil's default component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.ui.catalog.components.CardView;
import com.dornevia.pa.R;

/**
 * Binding of one scanned hearing-aid row in the in-app pairing lists: a single card.
 */
public abstract class ScannedItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  protected ScannedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  @NonNull
  public static ScannedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScannedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned row is not yet
    // in the view hierarchy.
    return ViewDataBinding.<ScannedItemBinding>inflateInternal(inflater, R.layout.scanned_item_in_app_pair, root, attachToRoot, component);
  }
}
