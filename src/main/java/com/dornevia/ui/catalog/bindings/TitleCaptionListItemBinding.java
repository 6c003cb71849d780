/*
 * Declares the ten views of the title-and-caption list-item merge layout as public final fields.
 * Its inflate methods put that layout into a parent through inflateInternal. Icons are
 * AppCompatImageView, texts are AppCompatTextView, the buttons are MaterialButton, and there is
 * one SwitchCompat. The implementation passes the views to the constructor in slot order, so each
 * parameter position must match its slot and cast. Reordering the parameters without changing the
 * implementation's casts breaks the binding.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for component_title_caption_list_item (a ListItem). Its layout is a merge, inflated into the component itself.
 */
public abstract class TitleCaptionListItemBinding extends ViewDataBinding {
  /**
   * This is the only one of the ten views with no entry in the implementation's id table; it is
   * reached through its layout tag as slot 0.
   */
  @NonNull
  public final AppCompatImageView leadingIconButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView timePickerLabel;

  @NonNull
  public final AppCompatTextView trailingIconText;

  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * button and trailingButton share a type, so swapping their constructor arguments would compile
   * but bind each field to the other view.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton trailingButton;

  @NonNull
  public final SwitchCompat trailingSwitchButton;

  /**
   * _localFieldCount counts observed fields; the implementation passes zero.
   */
  protected TitleCaptionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingIconButton,
      AppCompatImageView image,
      AppCompatTextView title,
      AppCompatTextView caption,
      AppCompatTextView timePickerLabel,
      AppCompatTextView trailingIconText,
      AppCompatImageView trailingIcon,
      MaterialButton button,
      MaterialButton trailingButton,
      SwitchCompat trailingSwitchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIconButton = leadingIconButton;
    this.image = image;
    this.title = title;
    this.caption = caption;
    this.timePickerLabel = timePickerLabel;
    this.trailingIconText = trailingIconText;
    this.trailingIcon = trailingIcon;
    this.button = button;
    this.trailingButton = trailingButton;
    this.trailingSwitchButton = trailingSwitchButton;
  }

  /**
   * Supplies the default binding component so callers need not pass one.
   */
  @NonNull
  public static TitleCaptionListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleCaptionListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<TitleCaptionListItemBinding>inflateInternal(inflater, R.layout.component_title_caption_list_item, root, attachToRoot, component);
  }
}
