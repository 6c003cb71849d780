/*
 * View binding for the was-it-helpful prompt. bind looks up the container, the no and yes buttons
 * and the question text by id under a given root. The inflate overloads inflate
 * layout_article_was_it_helpful and then call bind. It keeps only view references: there are no
 * dirty flags, variables or rebinding.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public final class LayoutArticleWasItHelpfulBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noButton;

  @NonNull
  public final MaterialButton yesButton;

  @NonNull
  public final AppCompatTextView questionView;

  private LayoutArticleWasItHelpfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton noButton,
      @NonNull MaterialButton yesButton, @NonNull AppCompatTextView questionView) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleWasItHelpfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleWasItHelpfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. The inflater still applies
    // the parent's layout params, but returns the new root rather than the parent. The parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_article_was_it_helpful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleWasItHelpfulBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its id name first, so breaking out leaves missingId naming the first
    // view not found. For example, it holds buttonYes when the container and no button exist but
    // the yes button does not.
    missingId: {
      missingId = "articleWihContainer";
      ConstraintLayout container = rootView.findViewById(R.id.articleWihContainer);
      if (container == null) {
        break missingId;
      }
      missingId = "buttonNo";
      MaterialButton noButton = rootView.findViewById(R.id.buttonNo);
      if (noButton == null) {
        break missingId;
      }
      missingId = "buttonYes";
      MaterialButton yesButton = rootView.findViewById(R.id.buttonYes);
      if (yesButton == null) {
        break missingId;
      }
      missingId = "textViewArticleWasItHelpful";
      AppCompatTextView questionView = rootView.findViewById(R.id.textViewArticleWasItHelpful);
      if (questionView == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout, or this cast throws.
      return new LayoutArticleWasItHelpfulBinding((ConstraintLayout) rootView, container, noButton,
          yesButton, questionView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
