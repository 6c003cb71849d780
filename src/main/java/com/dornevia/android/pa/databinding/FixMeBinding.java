package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.fixme.FixMeViewModel;

public abstract class FixMeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bindable field that the subclass setter writes, so expressions that read the view model can
   * refresh when it is replaced.
   */
  @Bindable
  protected FixMeViewModel mViewModel;

  /**
   * Constructor arguments come in a different order from the fields, with the description first;
   * each one is stored under the matching name.
   */
  protected FixMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionText, MaterialButton actionButton, ConstraintLayout rootLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable FixMeViewModel viewModel);
}
