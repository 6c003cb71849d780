/*
 * Gives typed, final access to the eight views of the component_card_view layout. They include a
 * Lottie animation view and a LoadingIndicatorView. The layout is a merge, so both inflate
 * overloads require a non-null parent, and no bind or parentless inflate is offered. Each call
 * ends in the four-argument overload, which passes the layout id to the data binding library to
 * build the subclass.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.ui.catalog.R;
import com.dornevia.ui.catalog.components.utils.animation.LoadingIndicatorView;

/**
 * Binding for component_card_view (the catalog CardView). Its layout is a merge, inflated into the component itself.
 */
public abstract class ComponentCardViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leadingIconButton;

  @NonNull
  public final AppCompatRadioButton leadingRadioButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatImageView trailingImage;

  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * An animation view from the Lottie library, held in its own field next to the trailing image
   * and icon.
   */
  @NonNull
  public final LottieAnimationView trailingLottieView;

  @NonNull
  public final LoadingIndicatorView cardAnimationView;

  /**
   * The subclass passes 0 observed fields and the views in slot order. Every field is final, so
   * each view stays fixed for the binding's life.
   */
  protected ComponentCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingIconButton,
      AppCompatRadioButton leadingRadioButton,
      AppCompatTextView title,
      AppCompatTextView caption,
      AppCompatImageView trailingImage,
      AppCompatImageView trailingIcon,
      LottieAnimationView trailingLottieView,
      LoadingIndicatorView cardAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIconButton = leadingIconButton;
    this.leadingRadioButton = leadingRadioButton;
    this.title = title;
    this.caption = caption;
    this.trailingImage = trailingImage;
    this.trailingIcon = trailingIcon;
    this.trailingLottieView = trailingLottieView;
    this.cardAnimationView = cardAnimationView;
  }

  @NonNull
  public static ComponentCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<ComponentCardViewBinding>inflateInternal(inflater, R.layout.component_card_view, root, attachToRoot, component);
  }
}
