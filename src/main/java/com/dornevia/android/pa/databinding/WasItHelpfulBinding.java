/*
 * View binding for the was-it-helpful component layout. inflate creates the view tree and passes
 * it to bind. bind looks up every required view by id and wraps two child regions in their own
 * bindings before building the instance. The first id it cannot find stops the lookup with an
 * exception that names that id.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;

public final class WasItHelpfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView feedbackConfirmationText;

  @NonNull
  public final FeedbackSelectionBinding feedbackSelection;

  @NonNull
  public final HelpNeededFeedbackBinding homeFeedback;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind.
   */
  private WasItHelpfulBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerFeedback,
      @NonNull AppCompatTextView feedbackConfirmationText,
      @NonNull FeedbackSelectionBinding feedbackSelection,
      @NonNull HelpNeededFeedbackBinding homeFeedback, @NonNull ConstraintLayout wasItHelpfulComponent,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.feedbackConfirmationText = feedbackConfirmationText;
    this.feedbackSelection = feedbackSelection;
    this.homeFeedback = homeFeedback;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasItHelpfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand, so bind always receives the
    // inflated root rather than the parent. Passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.component_was_it_helpful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasItHelpfulBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // The labelled block lets every failed lookup jump straight to the throw with missingId set. A
    // run with no miss reaches the return inside the block instead.
    missing: {
      View dividerFeedback = rootView.findViewById(R.id.dividerFeedback);
      if (dividerFeedback == null) {
        missingId = "dividerFeedback";
        break missing;
      }

      AppCompatTextView feedbackConfirmationText = rootView.findViewById(R.id.feedbackConfirmationTextView);
      if (feedbackConfirmationText == null) {
        // The reported name is the layout id, feedbackConfirmationTextView, not the field name.
        missingId = "feedbackConfirmationTextView";
        break missing;
      }

      View feedbackSelectionParent = rootView.findViewById(R.id.feedbackSelectionParent);
      if (feedbackSelectionParent == null) {
        missingId = "feedbackSelectionParent";
        break missing;
      }
      // The included layout gets its own binding from its parent view and is exposed as a nested
      // field.
      FeedbackSelectionBinding feedbackSelection = FeedbackSelectionBinding.bind(feedbackSelectionParent);

      View homeFeedbackParent = rootView.findViewById(R.id.homeFeedbackParent);
      if (homeFeedbackParent == null) {
        missingId = "homeFeedbackParent";
        break missing;
      }
      HelpNeededFeedbackBinding homeFeedback = HelpNeededFeedbackBinding.bind(homeFeedbackParent);

      ConstraintLayout wasItHelpfulComponent = rootView.findViewById(R.id.wasItHelpfulComponent);
      if (wasItHelpfulComponent == null) {
        missingId = "wasItHelpfulComponent";
        break missing;
      }

      ViewFlipper viewFlipper = rootView.findViewById(R.id.wasItHelpfulViewFlipper);
      if (viewFlipper == null) {
        missingId = "wasItHelpfulViewFlipper";
        break missing;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another view type throws
      // ClassCastException.
      return new WasItHelpfulBinding((ConstraintLayout) rootView, dividerFeedback,
          feedbackConfirmationText, feedbackSelection, homeFeedback, wasItHelpfulComponent,
          viewFlipper);
    }
    // Reached only through a break, so missingId is always assigned here, as Java's
    // definite-assignment check requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
