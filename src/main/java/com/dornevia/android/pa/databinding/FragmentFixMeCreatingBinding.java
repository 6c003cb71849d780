package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.android.pa.ui.fixme.FixMeViewModel;
import com.dornevia.pa.R;

public abstract class FragmentFixMeCreatingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected FixMeViewModel viewModel;

  protected FragmentFixMeCreatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView fixMeCreatingAnimation, AppCompatTextView titleText,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toolbar = toolbar;
    // Must follow the field assignment; it registers the included toolbar binding as a child of
    // this one.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable FixMeViewModel viewModel);

  @Nullable
  public FixMeViewModel getViewModel() {
    // Null until setViewModel has stored a model.
    return viewModel;
  }

  @NonNull
  public static FragmentFixMeCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFixMeCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the caller to add the returned root.
    return ViewDataBinding.<FragmentFixMeCreatingBinding>inflateInternal(inflater, R.layout.fragment_fix_me_creating, null, false, component);
  }
}
