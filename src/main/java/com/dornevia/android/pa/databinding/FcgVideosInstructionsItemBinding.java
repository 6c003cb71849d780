/*
 * Wraps the inflated instructions item layout, whose root is a card view, and holds a typed
 * reference to the card found by its id. Both inflate overloads lead into bind, which looks the
 * card up and fails fast if the layout lacks it.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.CardView;

public final class FcgVideosInstructionsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final CardView fcgVideosInstructions;

  private FcgVideosInstructionsItemBinding(@NonNull CardView rootCardView,
      @NonNull CardView fcgVideosInstructions) {
    this.rootCardView = rootCardView;
    this.fcgVideosInstructions = fcgVideosInstructions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static FcgVideosInstructionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcgVideosInstructionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params, and the view
    // is added manually below. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fcg_videos_instructions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcgVideosInstructionsItemBinding bind(@NonNull View rootView) {
    CardView fcgVideosInstructions = (CardView) rootView.findViewById(R.id.fcgVideosInstructions);
    if (fcgVideosInstructions == null) {
      // Throws instead of returning a binding with a null field, and the message names the missing
      // id.
      throw new NullPointerException("Missing required view with ID: ".concat("fcgVideosInstructions"));
    }

    // The cast requires the layout's root to be a CardView; any other root type throws
    // ClassCastException.
    return new FcgVideosInstructionsItemBinding((CardView) rootView, fcgVideosInstructions);
  }
}
