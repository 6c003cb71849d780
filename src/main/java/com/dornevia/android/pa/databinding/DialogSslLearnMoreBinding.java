/*
 * Binds the SSL learn-more dialog layout. inflate builds the tree from
 * R.layout.dialog_ssl_learn_more and hands its root to bind. bind checks nine child views by ID in
 * a fixed order and throws, naming the first one absent. Only the root CoordinatorLayout is kept,
 * and it is returned by getRoot.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.VerticalTextView;

public final class DialogSslLearnMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Stores only the root; getRoot is the sole accessor this binding offers.
   */
  private DialogSslLearnMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView aboutItemsHolder, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout connectionGuideFragment, @NonNull VerticalTextView exitDemoMode,
      @NonNull CoordinatorLayout sslLearnMore, @NonNull AppCompatTextView sslLearnMoreAnswer1,
      @NonNull AppCompatTextView sslLearnMoreAnswer2,
      @NonNull AppCompatTextView sslLearnMoreQuestion1,
      @NonNull AppCompatTextView sslLearnMoreQuestion2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSslLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind always
    // gets the inflated layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_ssl_learn_more, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSslLearnMoreBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the error names the first one missing.
    String missingId;
    // Any null lookup breaks to the throw after this block; the return inside is reached only when
    // all nine views exist.
    missingView: {
      missingId = "aboutItemsHolder";
      NestedScrollView aboutItemsHolder = (NestedScrollView) rootView.findViewById(R.id.aboutItemsHolder);
      if (aboutItemsHolder == null) {
        break missingView;
      }

      missingId = "appbar";
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingView;
      }

      missingId = "connectionGuideFragment";
      LinearLayout connectionGuideFragment = (LinearLayout) rootView.findViewById(R.id.connectionGuideFragment);
      if (connectionGuideFragment == null) {
        break missingView;
      }

      missingId = "exitDemoMode";
      VerticalTextView exitDemoMode = (VerticalTextView) rootView.findViewById(R.id.exitDemoMode);
      if (exitDemoMode == null) {
        break missingView;
      }

      missingId = "sslLearnMore";
      // View.findViewById also checks the view it is called on, so if the root itself carries
      // R.id.sslLearnMore this lookup returns rootView.
      CoordinatorLayout sslLearnMore = (CoordinatorLayout) rootView.findViewById(R.id.sslLearnMore);
      if (sslLearnMore == null) {
        break missingView;
      }

      missingId = "sslLearnMoreAnswer1";
      AppCompatTextView sslLearnMoreAnswer1 = (AppCompatTextView) rootView.findViewById(R.id.sslLearnMoreAnswer1);
      if (sslLearnMoreAnswer1 == null) {
        break missingView;
      }

      missingId = "sslLearnMoreAnswer2";
      AppCompatTextView sslLearnMoreAnswer2 = (AppCompatTextView) rootView.findViewById(R.id.sslLearnMoreAnswer2);
      if (sslLearnMoreAnswer2 == null) {
        break missingView;
      }

      missingId = "sslLearnMoreQuestion1";
      AppCompatTextView sslLearnMoreQuestion1 = (AppCompatTextView) rootView.findViewById(R.id.sslLearnMoreQuestion1);
      if (sslLearnMoreQuestion1 == null) {
        break missingView;
      }

      missingId = "sslLearnMoreQuestion2";
      AppCompatTextView sslLearnMoreQuestion2 = (AppCompatTextView) rootView.findViewById(R.id.sslLearnMoreQuestion2);
      if (sslLearnMoreQuestion2 == null) {
        break missingView;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new DialogSslLearnMoreBinding((CoordinatorLayout) rootView, aboutItemsHolder, appbar,
          connectionGuideFragment, exitDemoMode, sslLearnMore, sslLearnMoreAnswer1,
          sslLearnMoreAnswer2, sslLearnMoreQuestion1, sslLearnMoreQuestion2);
    }
    // missingId names the view whose lookup failed. For example, it is "sslLearnMoreAnswer1" when
    // the first five views were found and the sixth was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
