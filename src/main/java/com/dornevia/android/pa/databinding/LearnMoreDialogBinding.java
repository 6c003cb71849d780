/*
 * Binds the dialog_fixme_learn_more layout without data binding. inflate builds the view tree, and
 * bind looks up each required view by id and throws if any is absent. Only the root
 * CoordinatorLayout is kept as a field and returned by getRoot; the other views are only checked
 * for presence and passed to the constructor. Lookups run in a fixed order, so when several views
 * are missing, the error names the first one in that order.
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

public final class LearnMoreDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it was given to this type.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Called only from bind, after every lookup has returned a non-null view; it keeps only the
   * root.
   */
  private LearnMoreDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView aboutItemsHolder, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout connectionGuideFragment, @NonNull VerticalTextView exitDemoMode,
      @NonNull CoordinatorLayout sslLearnMore,
      @NonNull AppCompatTextView sslLearnMoreAnswer1,
      @NonNull AppCompatTextView sslLearnMoreAnswer2,
      @NonNull AppCompatTextView sslLearnMoreAnswer3,
      @NonNull AppCompatTextView sslLearnMoreAnswer4,
      @NonNull AppCompatTextView sslLearnMoreQuestion1,
      @NonNull AppCompatTextView sslLearnMoreQuestion2,
      @NonNull AppCompatTextView sslLearnMoreQuestion3,
      @NonNull AppCompatTextView sslLearnMoreQuestion4) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, so the returned view
    // is always the layout root rather than the parent. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fixme_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then throws a NullPointerException if the inflated tree lacks any required id.
    return bind(root);
  }

  @NonNull
  public static LearnMoreDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the exception can report the first missing one.
    String missingName;
    // The labeled block lets a failed lookup jump straight to the throw below with missingName
    // already set. A complete set of views returns from inside the block, so the throw runs only
    // on failure.
    missingId: {
      missingName = "aboutItemsHolder";
      NestedScrollView aboutItemsHolder = rootView.findViewById(R.id.aboutItemsHolder);
      if (aboutItemsHolder == null) {
        break missingId;
      }

      missingName = "appbar";
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      missingName = "connectionGuideFragment";
      LinearLayout connectionGuideFragment = rootView.findViewById(R.id.connectionGuideFragment);
      if (connectionGuideFragment == null) {
        break missingId;
      }

      missingName = "exitDemoMode";
      VerticalTextView exitDemoMode = rootView.findViewById(R.id.exitDemoMode);
      if (exitDemoMode == null) {
        break missingId;
      }

      missingName = "sslLearnMore";
      // findViewById checks the view it is called on before its children, so if the root itself
      // carries this id, the root is returned here.
      CoordinatorLayout sslLearnMore = rootView.findViewById(R.id.sslLearnMore);
      if (sslLearnMore == null) {
        break missingId;
      }

      missingName = "sslLearnMoreAnswer1";
      AppCompatTextView sslLearnMoreAnswer1 = rootView.findViewById(R.id.sslLearnMoreAnswer1);
      if (sslLearnMoreAnswer1 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreAnswer2";
      AppCompatTextView sslLearnMoreAnswer2 = rootView.findViewById(R.id.sslLearnMoreAnswer2);
      if (sslLearnMoreAnswer2 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreAnswer3";
      AppCompatTextView sslLearnMoreAnswer3 = rootView.findViewById(R.id.sslLearnMoreAnswer3);
      if (sslLearnMoreAnswer3 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreAnswer4";
      AppCompatTextView sslLearnMoreAnswer4 = rootView.findViewById(R.id.sslLearnMoreAnswer4);
      if (sslLearnMoreAnswer4 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreQuestion1";
      AppCompatTextView sslLearnMoreQuestion1 = rootView.findViewById(R.id.sslLearnMoreQuestion1);
      if (sslLearnMoreQuestion1 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreQuestion2";
      AppCompatTextView sslLearnMoreQuestion2 = rootView.findViewById(R.id.sslLearnMoreQuestion2);
      if (sslLearnMoreQuestion2 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreQuestion3";
      AppCompatTextView sslLearnMoreQuestion3 = rootView.findViewById(R.id.sslLearnMoreQuestion3);
      if (sslLearnMoreQuestion3 == null) {
        break missingId;
      }

      missingName = "sslLearnMoreQuestion4";
      AppCompatTextView sslLearnMoreQuestion4 = rootView.findViewById(R.id.sslLearnMoreQuestion4);
      if (sslLearnMoreQuestion4 == null) {
        break missingId;
      }

      return new LearnMoreDialogBinding((CoordinatorLayout) rootView, aboutItemsHolder, appbar,
          connectionGuideFragment, exitDemoMode, sslLearnMore, sslLearnMoreAnswer1,
          sslLearnMoreAnswer2, sslLearnMoreAnswer3, sslLearnMoreAnswer4, sslLearnMoreQuestion1,
          sslLearnMoreQuestion2, sslLearnMoreQuestion3, sslLearnMoreQuestion4);
    }
    // For example, if sslLearnMoreAnswer3 is absent, the message ends with that name: missingName
    // was set just before that lookup, and no later lookup ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
