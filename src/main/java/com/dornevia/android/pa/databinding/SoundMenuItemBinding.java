/*
 * Base binding for the sound_menu_item layout. It exposes its one text view and inflates the
 * layout through the data binding library.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public abstract class SoundMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemText;

  protected SoundMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  @NonNull
  public static SoundMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component. root and attachToRoot behave as in
    // LayoutInflater: with attachToRoot false, the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SoundMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An explicit component lets the caller choose which binding component the library uses for
    // this inflation.
    return ViewDataBinding.<SoundMenuItemBinding>inflateInternal(inflater, R.layout.sound_menu_item, root, attachToRoot, component);
  }
}
