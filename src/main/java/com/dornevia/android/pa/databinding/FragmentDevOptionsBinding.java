/*
 * Declares the typed view fields and the bindable view model for the developer options screen, and
 * leaves setViewModel and the bind logic to a concrete subclass. Callers obtain an instance
 * through inflate, which inflates the dev options layout through the data binding runtime and
 * returns the subclass. The protected constructor receives each view already looked up and keeps
 * it as a public final field. The view model sits in a protected bindable field, so the subclass
 * can store it and notify observers, while getViewModel only reads it back.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dornevia.android.pa.ui.devoptions.DevOptionsViewModel;
import com.dornevia.android.pa.ui.feedback.wasithelpful.WasItHelpfulView;
import com.dornevia.android.pa.ui.views.AppCenterAnalyticsDataView;
import com.dornevia.android.pa.ui.views.FixMeMockDataView;
import com.dornevia.pa.R;

public abstract class FragmentDevOptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCenterAnalyticsDataView analyticsDataView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FixMeMockDataView mockDataView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroup;

  @NonNull
  public final AppCompatTextView fourthTextView;

  @NonNull
  public final WasItHelpfulView helpfulView;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel returns whatever was
   * last stored, including null.
   */
  @Bindable
  protected DevOptionsViewModel mViewModel;

  public DevOptionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parameter order must match the order in which the concrete subclass passes the mapped
   * views. Swapping two views of the same type would still compile but would wire the wrong widget
   * to a field.
   */
  protected FragmentDevOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCenterAnalyticsDataView analyticsDataView, MaterialButton firstButton,
      MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton,
      MaterialButton fifthButton, MaterialButton sixthButton, RelativeLayout a11ySidesContainer,
      NestedScrollView scrollView, View divider, FixMeMockDataView mockDataView, TextView firstLabel,
      TextView secondLabel, MaterialButton firstExtraButton, MaterialButton secondExtraButton,
      AppCompatTextView firstTextView, AppCompatTextView thirdLabel,
      AppCompatTextView secondTextView, AppCompatTextView thirdTextView,
      MaterialButton thirdExtraButton, MaterialButton seventhButton, MaterialButton eighthButton,
      EditText inputEditText, MaterialButtonToggleGroup buttonToggleGroup,
      AppCompatTextView fourthLabel, AppCompatTextView fourthTextView,
      WasItHelpfulView helpfulView) {
    // Passes the local field count up, so the base class keeps one observer slot for each
    // observable field the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsDataView = analyticsDataView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.scrollView = scrollView;
    this.mockDataView = mockDataView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.inputEditText = inputEditText;
    this.buttonToggleGroup = buttonToggleGroup;
    this.fourthTextView = fourthTextView;
    this.helpfulView = helpfulView;
  }

  @NonNull
  public static FragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that supply their own binding component; the three-argument version
   * passes the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<FragmentDevOptionsBinding>inflateInternal(inflater, R.layout.fragment_dev_options, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable DevOptionsViewModel viewModel);
}
