/*
 * Holds typed references to the views of the analytics recorder toggle layout, a logging switch
 * and a preview button, under one root view. inflate adds the layout's views into the given parent
 * and then passes that parent to bind, so the parent itself becomes the root. bind looks up each
 * required id in turn and either builds the holder or throws, naming the first id it could not
 * find.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.pa.R;

public final class AnalyticsRecorderToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat enableLoggingSwitch;

  @NonNull
  public final MaterialButton previewButton;

  /**
   * The third view must exist for bind to succeed, but it is not kept in a field, so callers can
   * reach only the switch and the button.
   */
  private AnalyticsRecorderToggleBinding(@NonNull View rootView,
      @NonNull SwitchCompat enableLoggingSwitch, @NonNull MaterialButton previewButton,
      @NonNull AppCompatTextView tittle) {
    this.rootView = rootView;
    this.enableLoggingSwitch = enableLoggingSwitch;
    this.previewButton = previewButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsRecorderToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, LayoutInflater attaches the inflated views to parent, so
    // the lookups in bind search parent and not a separate root; a null parent is rejected just
    // before this.
    inflater.inflate(R.layout.component_analytics_recorder_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static AnalyticsRecorderToggleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Labelled block: each failed lookup breaks out to the throw below with missingId still
    // holding the id being searched, e.g. a layout lacking R.id.preview throws "Missing required
    // view with ID: preview".
    missingView: {
      missingId = "enableLoggingAnalytics";
      SwitchCompat enableLoggingSwitch = rootView.findViewById(R.id.enableLoggingAnalytics);
      if (enableLoggingSwitch == null) {
        break missingView;
      }

      missingId = "preview";
      MaterialButton previewButton = rootView.findViewById(R.id.preview);
      if (previewButton == null) {
        break missingView;
      }

      missingId = "tittle";
      AppCompatTextView tittle = rootView.findViewById(R.id.tittle);
      if (tittle == null) {
        break missingView;
      }

      return new AnalyticsRecorderToggleBinding(rootView, enableLoggingSwitch, previewButton,
          tittle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
