package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.CardView;

/**
 * View binding of one paired hearing-aid row in the in-app pairing lists: a single card.
 */
public final class PairedItemInAppPairBinding implements ViewBinding {
  @NonNull
  public final CardView cardView;

  private PairedItemInAppPairBinding(@NonNull CardView cardView) {
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return cardView;
  }

  @NonNull
  public static PairedItemInAppPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paired_item_in_app_pair, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new PairedItemInAppPairBinding((CardView) root);
  }
}
