/*
 * Declares the data-binding base for the location primer screen. It holds the action button as a
 * view field and a bindable LocationViewModel that the subclass sets and reads when the button is
 * tapped.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.locationprimer.LocationViewModel;

public abstract class LocationPrimerBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @Bindable
  protected LocationViewModel mViewModel;

  protected LocationPrimerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, LottieAnimationView pairingSuccessful,
      AppCompatTextView setupDescriptionText, AppCompatTextView setupText) {
    // Sets up ViewDataBinding, then keeps the action button as the one exposed view.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
