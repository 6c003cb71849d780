/*
 * Gives typed access to the component_dialog views: a ConstraintLayout, title and body texts, and
 * main and secondary buttons. Each inflate overload narrows to the deprecated four-argument one.
 * Along the way it fills in the default binding component and, for the one-argument form, a null
 * parent with no attaching. The four-argument form then calls inflateInternal with the layout id.
 * bind instead wraps a view that is already inflated.
 */
package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for component_dialog (the AlertDialogFragment: texts and two buttons (the dot animation is looked up by id)).
 */
public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final AppCompatTextView dialogText;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton mainButton;

  /**
   * Receives the views in slot order 0 to 4; dialogLayout, from slot 0, is kept as a public field.
   */
  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dialogLayout,
      AppCompatTextView dialogText,
      AppCompatTextView dialogTitle,
      AppCompatButton secondaryButton,
      AppCompatButton mainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.secondaryButton = secondaryButton;
    this.mainButton = mainButton;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here.
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.component_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the dialog view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static DialogBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from component_dialog.
    return (DialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_dialog);
  }
}
