/*
 * Base binding for the fragment_turn_ha_off_on layout: on, off and replay buttons, a status text,
 * a video view and an included toolbar binding. It holds a bindable InAppPairingViewModel that
 * subclasses set through setViewModel and getViewModel reads back. It inflates the layout with no
 * parent.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel;
import com.dornevia.pa.R;

public abstract class TurnHaOffOnBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton turnOnButton;

  @NonNull
  public final MaterialButton turnOffButton;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final ToolbarBinding content;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final MaterialButton replayButton;

  @Bindable
  protected InAppPairingViewModel mViewModel;

  protected TurnHaOffOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton turnOnButton, MaterialButton turnOffButton, AppCompatTextView statusText,
      ToolbarBinding content, VideoView videoView, CardView videoCardView,
      MaterialButton replayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.turnOnButton = turnOnButton;
    this.turnOffButton = turnOffButton;
    this.statusText = statusText;
    this.content = content;
    // Registers the included toolbar binding as contained in this one, so the toolbar's pending
    // bindings run together with this binding's.
    setContainedBinding(this.content);
    this.videoView = videoView;
    this.replayButton = replayButton;
  }

  public abstract void setViewModel(@Nullable InAppPairingViewModel viewModel);

  @NonNull
  public static TurnHaOffOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TurnHaOffOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the caller attaches getRoot() to a
    // container.
    return (TurnHaOffOnBinding)ViewDataBinding.<TurnHaOffOnBinding>inflateInternal(inflater, R.layout.fragment_turn_ha_off_on, null, false, component);
  }

  @Nullable
  public InAppPairingViewModel getViewModel() {
    return mViewModel;
  }
}
