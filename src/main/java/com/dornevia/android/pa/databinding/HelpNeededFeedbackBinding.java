/*
 * Binds the feedback layout without binding expressions, keeping only the yes and no buttons and
 * the root. bind looks up four child views by id in a fixed order and builds the binding only when
 * all of them exist. Otherwise it throws, naming the first view it could not find.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public final class HelpNeededFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  /**
   * The title and the parent layout are required by bind but are not stored on the instance.
   */
  private HelpNeededFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes,
      @NonNull AppCompatTextView helpNeededTitle,
      @NonNull ConstraintLayout homeFeedbackParent) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpNeededFeedbackBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labelled block: each break skips the return and falls through to the throw, with missingId
    // naming the view that was not found.
    missingId: {
      id = R.id.buttonNo;
      MaterialButton buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        missingId = "buttonNo";
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        missingId = "buttonYes";
        break missingId;
      }

      id = R.id.helpNeededTitle;
      AppCompatTextView helpNeededTitle = rootView.findViewById(id);
      if (helpNeededTitle == null) {
        missingId = "helpNeededTitle";
        break missingId;
      }

      id = R.id.homeFeedbackParent;
      ConstraintLayout homeFeedbackParent = rootView.findViewById(id);
      if (homeFeedbackParent == null) {
        missingId = "homeFeedbackParent";
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so passing a root of any other type fails here with
      // ClassCastException even when all four children exist.
      return new HelpNeededFeedbackBinding((ConstraintLayout) rootView, buttonNo, buttonYes,
          helpNeededTitle, homeFeedbackParent);
    }
    // For example, if buttonNo is found but buttonYes is not, the message reads "Missing required
    // view with ID: buttonYes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
