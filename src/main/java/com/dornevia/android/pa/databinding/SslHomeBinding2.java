/*
 * Abstract binding base whose constructor passes only the component, root and observed-field count
 * on to ViewDataBinding, keeping no view references; concrete bindings supply setViewModel for
 * SslHomeViewModel.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.ssl.SslHomeViewModel;

public abstract class SslHomeBinding2 extends ViewDataBinding {
  protected SslHomeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView sslIntroBody, AppCompatTextView sslIntroTitle,
      AppCompatImageView sslIntroIcon) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SslHomeViewModel viewModel);
}
