package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for fragment_video_guide: the list of video guides under a toolbar.
 */
public final class FragmentVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbarView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoGuideBinding bind(@NonNull View rootView) {
    Toolbar toolbarView = rootView.findViewById(R.id.toolbarView);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("toolbarView"));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerViewVideoGuides);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerViewVideoGuides"));
    }
    return new FragmentVideoGuideBinding((ConstraintLayout) rootView, toolbarView, recyclerView);
  }
}
