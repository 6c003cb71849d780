package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.ssl.SslHomeViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base of fragment_ssl_not_available, shown when the selected program or the
 * hearing aid's price point does not allow Sound Sense.
 */
public abstract class FragmentSslNotAvailableBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton learnMoreButton;

  @Bindable
  protected SslHomeViewModel mViewModel;

  protected FragmentSslNotAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton learnMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMoreButton = learnMoreButton;
  }

  public abstract void setViewModel(@Nullable SslHomeViewModel viewModel);

  @Nullable
  public SslHomeViewModel getViewModel() {
    return mViewModel;
  }
}
