/*
 * Declares typed view references for the about screen and a bindable AboutViewModel, and leaves
 * setViewModel and the binding work to a subclass. The constructor stores each view and registers
 * the included toolbar layout's binding as a child. The static inflate methods build an instance
 * from R.layout.fragment_about without a parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.about.AboutViewModel;
import com.dornevia.pa.R;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the binding of the included toolbar layout rather than a view, and the constructor
   * registers it as a contained binding.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton openSourceLicences;

  @NonNull
  public final MaterialButton privacyNotice;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton termsOfUseTextView;

  @NonNull
  public final TextView titleText;

  /**
   * Starts null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScroll, AppBarLayout appBar, AppCompatImageView icon,
      MaterialButton openSourceLicences, MaterialButton privacyNotice, MaterialButton termsOfUseTextView,
      ToolbarBinding toolbarView, TextView titleText, TextView subtitleText,
      TextView labelText, TextView bodyText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bodyText = bodyText;
    this.icon = icon;
    this.toolbarView = toolbarView;
    // Registers the toolbar binding as a child so its pending bindings run when this binding
    // executes. It must follow the field assignment that supplies its argument.
    setContainedBinding(this.toolbarView);
    this.labelText = labelText;
    this.openSourceLicences = openSourceLicences;
    this.privacyNotice = privacyNotice;
    this.subtitleText = subtitleText;
    this.termsOfUseTextView = termsOfUseTextView;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  /**
   * Uses the default DataBindingComponent set through DataBindingUtil, which may be null when none
   * was set.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentAboutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }
}
