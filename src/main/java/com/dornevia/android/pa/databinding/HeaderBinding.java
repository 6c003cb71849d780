/*
 * Abstract data-binding base whose layout holds a single Toolbar, exposed as dialogToolbar. The
 * concrete subclass supplies the toolbar view to the constructor.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar dialogToolbar;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar dialogToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogToolbar = dialogToolbar;
  }
}
