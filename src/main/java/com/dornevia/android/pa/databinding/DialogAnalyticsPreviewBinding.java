/*
 * View binding for the analytics preview dialog layout. inflate creates the views, and bind looks
 * up the close button, scroll container and two text views by id, then wraps them in one object.
 * If any id is missing, bind throws and names the first view it could not find. getRoot returns
 * the layout's ConstraintLayout for the dialog to display.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;

public final class DialogAnalyticsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView previewJsonTextView;

  @NonNull
  public final AppCompatTextView sendButton;

  private DialogAnalyticsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView previewJsonTextView,
      @NonNull NestedScrollView scroll, @NonNull AppCompatTextView sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.previewJsonTextView = previewJsonTextView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalyticsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the attach flag must stay false, because the other overload calls addView on
    // the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalyticsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout's own
    // root and not the parent. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_analytics_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalyticsPreviewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the id name before its lookup, so a break leaves missingId naming the first
    // absent view. For example, if scroll is missing, the message ends in "scroll" and sendButton
    // is never searched.
    missingId: {
      missingId = "closeButton";
      AppCompatImageView closeButton = rootView.findViewById(R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "previewJsonTextView";
      AppCompatTextView previewJsonTextView = rootView.findViewById(R.id.previewJsonTextView);
      if (previewJsonTextView == null) {
        break missingId;
      }

      missingId = "scroll";
      NestedScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      missingId = "sendButton";
      AppCompatTextView sendButton = rootView.findViewById(R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new DialogAnalyticsPreviewBinding((ConstraintLayout) rootView, closeButton,
          previewJsonTextView, scroll, sendButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
