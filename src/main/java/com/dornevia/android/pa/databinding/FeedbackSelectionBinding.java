/*
 * View binding, not data binding, for the feedback-selection layout. bind looks up five required
 * views by id on the given root. If one is missing, it throws a NullPointerException naming the
 * first such id. Only the submit button and the recycler view are kept as public fields, and
 * getRoot returns the root as a ConstraintLayout.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public final class FeedbackSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final RecyclerView feedbackRecyclerView;

  /**
   * Receives all five looked-up views, but stores only the root, the submit button and the
   * recycler view.
   */
  private FeedbackSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull ConstraintLayout feedbackSelectionParent,
      @NonNull RecyclerView feedbackRecyclerView, @NonNull AppCompatTextView tellUsLittleMoreCaption,
      @NonNull AppCompatTextView tellUsLittleMoreTitle) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.feedbackRecyclerView = feedbackRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSelectionBinding bind(@NonNull View rootView) {
    // name of the first required view that is missing
    String missingName;
    // Every failed lookup sets missingName and breaks out of this labeled block to the throw
    // below. Only a run where all five views are found reaches the return inside the block.
    missingId: {
      MaterialButton submitButton = (MaterialButton) rootView.findViewById(R.id.buttonSubmit);
      if (submitButton == null) {
        missingName = "buttonSubmit";
        break missingId;
      }

      ConstraintLayout feedbackSelectionParent = (ConstraintLayout) rootView.findViewById(R.id.feedbackSelectionParent);
      if (feedbackSelectionParent == null) {
        missingName = "feedbackSelectionParent";
        break missingId;
      }

      RecyclerView feedbackRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewFeedback);
      if (feedbackRecyclerView == null) {
        missingName = "recyclerViewFeedback";
        break missingId;
      }

      AppCompatTextView tellUsLittleMoreCaption = (AppCompatTextView) rootView.findViewById(R.id.tellUsLittleMoreCaption);
      if (tellUsLittleMoreCaption == null) {
        missingName = "tellUsLittleMoreCaption";
        break missingId;
      }

      AppCompatTextView tellUsLittleMoreTitle = (AppCompatTextView) rootView.findViewById(R.id.tellUsLittleMoreTitle);
      if (tellUsLittleMoreTitle == null) {
        missingName = "tellUsLittleMoreTitle";
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FeedbackSelectionBinding((ConstraintLayout) rootView, submitButton,
          feedbackSelectionParent, feedbackRecyclerView, tellUsLittleMoreCaption,
          tellUsLittleMoreTitle);
    }
    // The lookups run in a fixed order, so only the first missing id is reported. For example, if
    // buttonSubmit is found but feedbackSelectionParent is not, the message ends in
    // "feedbackSelectionParent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
