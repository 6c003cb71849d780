/*
 * Keeps only the root ConstraintLayout of a loading indicator layout; the step texts and the
 * indicator view passed to the constructor are not stored.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornevia.ui.catalog.components.utils.animation.LoadingIndicatorView;

public abstract class LoadingIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected LoadingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView stepOneText, LoadingIndicatorView indicatorView,
      TextView stepTwoText, TextView stepThreeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
