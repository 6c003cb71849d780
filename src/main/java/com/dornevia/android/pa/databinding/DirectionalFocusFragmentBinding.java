package com.dornevia.android.pa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusLeafs;
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusViewModel;

/**
 * Holds the directional focus views. Subclasses supply the setViewModel logic.
 */
public abstract class DirectionalFocusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatTextView leftLabel;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final DirectionalFocusLeafs leafs;

  @NonNull
  public final AppCompatTextView centerLabel;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView bottomLabel;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final AppCompatTextView rightLabel;

  @Bindable
  protected DirectionalFocusViewModel mViewModel;

  @Nullable
  public DirectionalFocusViewModel getViewModel() {
    return mViewModel;
  }

  protected DirectionalFocusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View divider, RelativeLayout leftContainer,
      AppCompatImageView leftIcon, AppCompatTextView leftLabel, AppCompatImageView rightIcon,
      DirectionalFocusLeafs leafs, AppCompatTextView centerLabel, MaterialButton actionButton,
      AppCompatTextView bottomLabel, RelativeLayout rightContainer, AppCompatTextView rightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.leftContainer = leftContainer;
    this.leftIcon = leftIcon;
    this.leftLabel = leftLabel;
    this.rightIcon = rightIcon;
    this.leafs = leafs;
    this.centerLabel = centerLabel;
    this.actionButton = actionButton;
    this.bottomLabel = bottomLabel;
    this.rightContainer = rightContainer;
    this.rightLabel = rightLabel;
  }

  /**
   * Accepts null, which subclasses must handle when they bind.
   */
  public abstract void setViewModel(@Nullable DirectionalFocusViewModel viewModel);
}
