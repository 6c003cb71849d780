/*
 * Holds typed references to the icon, layout and text views of the FAQ question item and inflates
 * that layout through data binding. Both inflate overloads produce a root with no parent attached;
 * the one-argument form supplies the default binding component.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public abstract class FaqQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView questionIcon;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final AppCompatTextView questionText;

  protected FaqQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView questionIcon, RelativeLayout question, RelativeLayout questionLayout,
      AppCompatTextView questionText) {
    // Forwards component, root and observed-field count to ViewDataBinding before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.questionIcon = questionIcon;
    this.questionLayout = questionLayout;
    this.questionText = questionText;
  }

  @NonNull
  public static FaqQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller is responsible for adding the returned root to a parent, because parent is null
    // and attachToParent is false.
    return ViewDataBinding.<FaqQuestionItemBinding>inflateInternal(inflater, R.layout.faq_question_item, null, false, component);
  }
}
