/*
 * Holds typed references to the buttons and value text views of the consent API playground screen,
 * plus the bindable view model, and leaves setViewModel to a concrete subclass. inflate loads the
 * playground layout detached from any parent through the data binding runtime. The constructor
 * keeps the views it is handed as public final fields. The accept, decline and pending buttons
 * come in pairs, one for each of the two consent kinds named in the fields.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel;
import com.dornevia.pa.R;

public abstract class FragmentPlaygroundApiBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptHcp;

  @NonNull
  public final Button acceptDornevia;

  @NonNull
  public final TextView dorneviaConsentValue;

  @NonNull
  public final TextView apiValue;

  @NonNull
  public final Button codeButton;

  @NonNull
  public final Button apiButton;

  @NonNull
  public final Button declineHcp;

  @NonNull
  public final Button declineDornevia;

  @NonNull
  public final Button hcpConsentButton;

  @NonNull
  public final TextView privacyPolicyTextValue;

  @NonNull
  public final TextView hcpConsentTextValue;

  @NonNull
  public final Button hcpDataButton;

  @NonNull
  public final TextView dorneviaConsentTextValue;

  @NonNull
  public final TextView codeValue;

  @NonNull
  public final Button isEnabledButton;

  @NonNull
  public final TextView hcpConsentValue;

  @NonNull
  public final Button pendingHcp;

  @NonNull
  public final Button pendingDornevia;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final TextView hcpStatusValue;

  @NonNull
  public final TextView privacyPolicyValue;

  @NonNull
  public final Button userButton;

  @NonNull
  public final TextView dorneviaStatusValue;

  @NonNull
  public final TextView idValue;

  @NonNull
  public final Button dorneviaDataButton;

  @NonNull
  public final TextView isEnabledValue;

  /**
   * Stays null until the subclass stores a model; getViewModel returns the field as it is.
   */
  @Bindable
  protected PlaygroundApiViewModel mViewModel;

  @Nullable
  public PlaygroundApiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Parameters arrive in the order in which the subclass maps them. Many of them share the Button
   * or TextView type, so reordering them would still compile yet wire the wrong widget to a field.
   */
  protected FragmentPlaygroundApiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptHcp, Button acceptDornevia, TextView firstLabel,
      TextView dorneviaConsentValue, TextView secondLabel, TextView apiValue, Button codeButton,
      Button apiButton, Button declineHcp, Button declineDornevia, TextView thirdLabel,
      Button hcpConsentButton, TextView privacyPolicyTextValue, TextView fourthLabel, TextView hcpConsentTextValue,
      TextView fifthLabel, Button hcpDataButton, TextView sixthLabel, TextView dorneviaConsentTextValue,
      TextView seventhLabel, TextView codeValue, Button isEnabledButton, TextView eighthLabel,
      TextView hcpConsentValue, Button pendingHcp, Button pendingDornevia, TextView ninthLabel,
      Button privacyPolicyButton, TextView hcpStatusValue, TextView tenthLabel, TextView privacyPolicyValue,
      TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel,
      Button userButton, TextView fourteenthLabel, TextView dorneviaStatusValue,
      TextView fifteenthLabel, TextView idValue, TextView sixteenthLabel,
      Button dorneviaDataButton, TextView seventeenthLabel, TextView isEnabledValue) {
    // The base class uses the local field count to keep one observer slot for each observable
    // field the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptHcp = acceptHcp;
    this.acceptDornevia = acceptDornevia;
    this.dorneviaConsentValue = dorneviaConsentValue;
    this.apiValue = apiValue;
    this.codeButton = codeButton;
    this.apiButton = apiButton;
    this.declineHcp = declineHcp;
    this.declineDornevia = declineDornevia;
    this.hcpConsentButton = hcpConsentButton;
    this.privacyPolicyTextValue = privacyPolicyTextValue;
    this.hcpConsentTextValue = hcpConsentTextValue;
    this.hcpDataButton = hcpDataButton;
    this.dorneviaConsentTextValue = dorneviaConsentTextValue;
    this.codeValue = codeValue;
    this.isEnabledButton = isEnabledButton;
    this.hcpConsentValue = hcpConsentValue;
    this.pendingHcp = pendingHcp;
    this.pendingDornevia = pendingDornevia;
    this.privacyPolicyButton = privacyPolicyButton;
    this.hcpStatusValue = hcpStatusValue;
    this.privacyPolicyValue = privacyPolicyValue;
    this.userButton = userButton;
    this.dorneviaStatusValue = dorneviaStatusValue;
    this.idValue = idValue;
    this.dorneviaDataButton = dorneviaDataButton;
    this.isEnabledValue = isEnabledValue;
  }

  @NonNull
  public static FragmentPlaygroundApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the process-wide default binding component, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that supply their own binding component; the one-argument version passes
   * the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentPlaygroundApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root is in no view hierarchy until
    // the caller adds it. The root's layout_ attributes from the XML are dropped.
    return ViewDataBinding.<FragmentPlaygroundApiBinding>inflateInternal(inflater, R.layout.fragment_playground_api, null, false, component);
  }

  public abstract void setViewModel(@Nullable PlaygroundApiViewModel viewModel);
}
