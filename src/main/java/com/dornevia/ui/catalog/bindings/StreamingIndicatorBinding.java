package com.dornevia.ui.catalog.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornevia.ui.catalog.R;

/**
 * Binding for component_streaming_indicator (a StreamingIndicator). Its layout is a merge, inflated into the component itself.
 */
public abstract class StreamingIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final View indicator;

  @NonNull
  public final AppCompatTextView label;

  protected StreamingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.label = label;
  }

  @NonNull
  public static StreamingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A merge layout can only be inflated into a parent, so attachToRoot must be true.
    return ViewDataBinding.<StreamingIndicatorBinding>inflateInternal(inflater, R.layout.component_streaming_indicator, root, attachToRoot, component);
  }
}
