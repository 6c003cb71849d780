/*
 * Gives typed access to the intro body, icon, title and two buttons of the Sound Sense intro
 * layout, plus a slot for its home view model. There is no inflate method, so a concrete subclass
 * must be built from an existing root. That subclass implements setViewModel, and getViewModel
 * returns whatever it last stored.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.ssl.SslHomeViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base of fragment_ssl, the Sound Sense intro shown when the selected program is
 * eligible.
 */
public abstract class FragmentSslBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView sslIntroBody;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView sslIntroTitle;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Null until the subclass's setViewModel stores a view model.
   */
  @Bindable
  protected SslHomeViewModel mViewModel;

  /**
   * Each view is stored once in a final field. The local field count goes straight to
   * ViewDataBinding.
   */
  protected FragmentSslBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView sslIntroBody, AppCompatImageView iconImage, AppCompatTextView sslIntroTitle,
      MaterialButton primaryButton, MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sslIntroBody = sslIntroBody;
    this.iconImage = iconImage;
    this.sslIntroTitle = sslIntroTitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable SslHomeViewModel viewModel);

  @Nullable
  public SslHomeViewModel getViewModel() {
    return mViewModel;
  }
}
