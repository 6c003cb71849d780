/*
 * Exposes the splash image and declares a SplashViewModel setter for a concrete subclass; the
 * static inflate methods create the splash screen layout through ViewDataBinding with no parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.splash.SplashViewModel;
import com.dornevia.pa.R;

public abstract class SplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView splashImage;

  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView splashImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashImage = splashImage;
  }

  /**
   * Implemented by the subclass, which stores the view model and refreshes any expressions that
   * read it.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached and the caller
    // must place it in a container.
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.fragment_splash_screen, null, false, component);
  }
}
