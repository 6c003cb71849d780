package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for fragment_my_guide: the list of My Guide cards.
 */
public final class FragmentMyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fcgCardsView;

  private FragmentMyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fcgCardsView) {
    this.rootView = rootView;
    this.fcgCardsView = fcgCardsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGuideBinding bind(@NonNull View rootView) {
    RecyclerView fcgCardsView = rootView.findViewById(R.id.fcgCardsView);
    if (fcgCardsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("fcgCardsView"));
    }
    return new FragmentMyGuideBinding((ConstraintLayout) rootView, fcgCardsView);
  }
}
