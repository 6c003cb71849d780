/*
 * Abstract base binding for the share-data layout. It holds the accept and decline buttons, an
 * HTML text view, a close image, a share button and the scroll view. It also holds a bindable
 * ConsentViewModel that subclasses set through setViewModel. The static inflate methods load the
 * layout with no parent and unattached, using the default binding component unless one is given.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.consent.ConsentViewModel;
import com.dornevia.android.pa.ui.views.HtmlTextView;
import com.dornevia.pa.R;

public abstract class FragmentShareDataBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final HtmlTextView shareDataText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected ConsentViewModel viewModel;

  protected FragmentShareDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton acceptButton, MaterialButton declineButton, HtmlTextView shareDataText,
      AppCompatImageView closeImage, MaterialButton shareButton, ScrollView scrollView,
      AppCompatTextView textViewToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.shareDataText = shareDataText;
    this.closeImage = closeImage;
    this.shareButton = shareButton;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable ConsentViewModel viewModel);

  @NonNull
  public static FragmentShareDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentShareDataBinding>inflateInternal(inflater, R.layout.fragment_share_data, null, false, component);
  }
}
