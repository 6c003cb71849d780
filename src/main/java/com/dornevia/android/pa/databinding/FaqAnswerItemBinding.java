/*
 * Abstract binding that exposes the answer text view, which a subclass sets through the
 * constructor. Two inflate overloads take a parent and an attach flag, and two take only an
 * inflater and inflate with no parent. In each pair, the plain form passes the default binding
 * component to the deprecated form, which calls the library's inflateInternal with the layout id.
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

/**
 * Binding of faq_answer_item: the answer text is the root view.
 */
public abstract class FaqAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView answerText;

  protected FaqAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView answerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerText = answerText;
  }

  @NonNull
  public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go straight to layout inflation.
    return ViewDataBinding.<FaqAnswerItemBinding>inflateInternal(inflater, R.layout.faq_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root text view comes back detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<FaqAnswerItemBinding>inflateInternal(inflater, R.layout.faq_answer_item, null, false, component);
  }
}
