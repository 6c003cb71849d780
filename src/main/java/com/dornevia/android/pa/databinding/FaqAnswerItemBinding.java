package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding for faq_answer_item: the answer text is the root view.
 */
public final class FaqAnswerItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView answerText;

  private FaqAnswerItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
    this.answerText = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqAnswerItemBinding bind(@NonNull View rootView) {
    return new FaqAnswerItemBinding((AppCompatTextView) rootView);
  }
}
