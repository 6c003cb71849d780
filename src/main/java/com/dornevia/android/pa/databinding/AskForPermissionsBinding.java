/*
 * Holds typed references to three buttons and an included toolbar binding from the permissions
 * layout, along with the InAppPairingViewModel variable. A concrete subclass implements
 * setViewModel. Callers get an instance from the static inflate methods, which inflate the layout
 * through ViewDataBinding, and then hand it a view model.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;
import com.dornevia.pa.R;

public abstract class AskForPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton locationAccessButton;

  @NonNull
  public final MaterialButton locationServiceButton;

  @NonNull
  public final MaterialButton bluetoothServiceButton;

  @NonNull
  public final ToolbarBinding permissionsBinding;

  @Bindable
  protected InAppPairingViewModel mViewModel;

  /**
   * The buttons arrive as allowButton, denyButton and settingsButton and are stored, in that
   * order, as the location access, location service and Bluetooth service buttons; the three text
   * views are accepted but not kept.
   */
  protected AskForPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton allowButton, MaterialButton denyButton, MaterialButton settingsButton,
      AppCompatTextView permissionsText, AppCompatTextView firstBullet,
      AppCompatTextView secondBullet, ToolbarBinding permissionsBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationAccessButton = allowButton;
    this.locationServiceButton = denyButton;
    this.bluetoothServiceButton = settingsButton;
    this.permissionsBinding = permissionsBinding;
    // Registers the included toolbar binding as contained in this one, so that rebind requests
    // from the toolbar go through this binding.
    setContainedBinding(this.permissionsBinding);
  }

  public abstract void setViewModel(@Nullable InAppPairingViewModel viewModel);

  @NonNull
  public static AskForPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AskForPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<AskForPermissionsBinding>inflateInternal(inflater, R.layout.fragment_ask_for_permissions, null, false, component);
  }

  /**
   * Returns whatever the subclass setter last stored, or null before any view model has been set.
   */
  @Nullable
  public InAppPairingViewModel getViewModel() {
    return mViewModel;
  }
}
