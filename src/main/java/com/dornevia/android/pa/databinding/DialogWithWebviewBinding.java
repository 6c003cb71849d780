/*
 * Binds the web-view dialog layout, exposing its close button, top bar and WebView as fields
 * alongside the root. inflate creates the tree from R.layout.dialog_with_webview. bind resolves
 * the three children by ID and throws with the first missing name if any lookup returns null.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevia.pa.R;

public final class DialogWithWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.closeDialog; the field name differs from that ID, so search the layout
   * for closeDialog.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final WebView webView;

  private DialogWithWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeDialog, @NonNull AppBarLayout topBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeDialog;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so bind always gets the
    // inflated layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_with_webview, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithWebviewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the error names the first one missing.
    String missingId;
    missingView: {
      // The error text uses the resource name "closeDialog", not the field name closeButton.
      missingId = "closeDialog";
      AppCompatImageView closeDialog = (AppCompatImageView) rootView.findViewById(R.id.closeDialog);
      if (closeDialog == null) {
        break missingView;
      }

      missingId = "topBar";
      AppBarLayout topBar = (AppBarLayout) rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        break missingView;
      }

      missingId = "webView";
      WebView webView = (WebView) rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingView;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogWithWebviewBinding((ConstraintLayout) rootView, closeDialog, topBar,
          webView);
    }
    // Reached only through a break, with missingId naming the first view not found, e.g. "webView"
    // when the close button and top bar exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
