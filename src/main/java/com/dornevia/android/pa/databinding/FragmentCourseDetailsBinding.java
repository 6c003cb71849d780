package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for fragment_course_details: the course picture and its article list under a toolbar.
 */
public final class FragmentCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final AppCompatImageView courseImageView;

  @NonNull
  public final RecyclerView courseDetailsRecyclerView;

  private FragmentCourseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbarView,
      @NonNull AppCompatImageView courseImageView,
      @NonNull RecyclerView courseDetailsRecyclerView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.courseImageView = courseImageView;
    this.courseDetailsRecyclerView = courseDetailsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailsBinding bind(@NonNull View rootView) {
    Toolbar toolbarView = rootView.findViewById(R.id.toolbarView);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("toolbarView"));
    }
    AppCompatImageView courseImageView = rootView.findViewById(R.id.courseImageView);
    if (courseImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("courseImageView"));
    }
    RecyclerView courseDetailsRecyclerView = rootView.findViewById(R.id.courseDetailsRecyclerView);
    if (courseDetailsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("courseDetailsRecyclerView"));
    }
    return new FragmentCourseDetailsBinding((ConstraintLayout) rootView, toolbarView, courseImageView, courseDetailsRecyclerView);
  }
}
