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

/**
 * Abstract binding for the playground API layout. It exposes fourteen buttons and twelve text
 * views. The seventeen label views appear only as constructor arguments and are not stored.
 */
public abstract class FragmentPlaygroundApiBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final Button ninthButton;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final Button tenthButton;

  @NonNull
  public final Button eleventhButton;

  @NonNull
  public final Button twelfthButton;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final Button thirteenthButton;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final Button fourteenthButton;

  @NonNull
  public final TextView twelfthTextView;

  /**
   * Holds the value passed to setViewModel and is exposed as a bindable property.
   */
  @Bindable
  protected PlaygroundApiViewModel mViewModel;

  @Nullable
  public PlaygroundApiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * All 43 view arguments are positional, with labels placed between the exposed views. Dropping
   * or swapping one Button or TextView still compiles but shifts every later field onto the wrong
   * view.
   */
  protected FragmentPlaygroundApiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstButton, Button secondButton, TextView firstLabel,
      TextView firstTextView, TextView secondLabel, TextView secondTextView, Button thirdButton,
      Button fourthButton, Button fifthButton, Button sixthButton, TextView thirdLabel,
      Button seventhButton, TextView thirdTextView, TextView fourthLabel, TextView fourthTextView,
      TextView fifthLabel, Button eighthButton, TextView sixthLabel, TextView fifthTextView,
      TextView seventhLabel, TextView sixthTextView, Button ninthButton, TextView eighthLabel,
      TextView seventhTextView, Button tenthButton, Button eleventhButton, TextView ninthLabel,
      Button twelfthButton, TextView eighthTextView, TextView tenthLabel, TextView ninthTextView,
      TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel,
      Button thirteenthButton, TextView fourteenthLabel, TextView tenthTextView,
      TextView fifteenthLabel, TextView eleventhTextView, TextView sixteenthLabel,
      Button fourteenthButton, TextView seventeenthLabel, TextView twelfthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.eighthButton = eighthButton;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.ninthButton = ninthButton;
    this.seventhTextView = seventhTextView;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.twelfthButton = twelfthButton;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.thirteenthButton = thirteenthButton;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.fourteenthButton = fourteenthButton;
    this.twelfthTextView = twelfthTextView;
  }

  @NonNull
  public static FragmentPlaygroundApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaygroundApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentPlaygroundApiBinding>inflateInternal(inflater, R.layout.fragment_playground_api, null, false, component);
  }

  /**
   * Implementations must accept null.
   */
  public abstract void setViewModel(@Nullable PlaygroundApiViewModel viewModel);
}
