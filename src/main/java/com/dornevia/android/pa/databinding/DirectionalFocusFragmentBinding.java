/*
 * Abstract data-binding base for a directional-focus dialog layout. It gives public final access
 * to four direction label texts, a title and a subtitle, an image, a DirectionalFocusLeafs view, a
 * button, a background view and two relative layouts. A bindable DirectionalFocusViewModel is held
 * for the concrete subclass to bind. No inflate helper is declared here, so the generated subclass
 * constructor is the only path that fills these fields.
 */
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

public abstract class DirectionalFocusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView backFocusText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout leafsPlaceholder;

  @NonNull
  public final AppCompatImageView focusSubtitle;

  @NonNull
  public final AppCompatTextView focusTitle;

  @NonNull
  public final AppCompatImageView directionalFocus;

  @NonNull
  public final DirectionalFocusLeafs directionalFocusLeafs;

  @NonNull
  public final AppCompatTextView frontFocusText;

  @NonNull
  public final MaterialButton directionalFocusButton;

  @NonNull
  public final AppCompatTextView leftFocusText;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AppCompatTextView rightFocusText;

  @Bindable
  protected DirectionalFocusViewModel mViewModel;

  /**
   * Returns null until setViewModel has been called with a model.
   */
  @Nullable
  public DirectionalFocusViewModel getViewModel() {
    return mViewModel;
  }

  protected DirectionalFocusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView backFocusText, View backgroundView, RelativeLayout leafsPlaceholder,
      AppCompatImageView focusSubtitle, AppCompatTextView focusTitle, AppCompatImageView directionalFocus,
      DirectionalFocusLeafs directionalFocusLeafs, AppCompatTextView frontFocusText, MaterialButton directionalFocusButton,
      AppCompatTextView leftFocusText, RelativeLayout rootContainer, AppCompatTextView rightFocusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFocusText = backFocusText;
    this.backgroundView = backgroundView;
    this.leafsPlaceholder = leafsPlaceholder;
    this.focusSubtitle = focusSubtitle;
    this.focusTitle = focusTitle;
    this.directionalFocus = directionalFocus;
    this.directionalFocusLeafs = directionalFocusLeafs;
    this.frontFocusText = frontFocusText;
    this.directionalFocusButton = directionalFocusButton;
    this.leftFocusText = leftFocusText;
    this.rootContainer = rootContainer;
    this.rightFocusText = rightFocusText;
  }

  /**
   * Implemented by the concrete subclass. A null model is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable DirectionalFocusViewModel viewModel);
}
