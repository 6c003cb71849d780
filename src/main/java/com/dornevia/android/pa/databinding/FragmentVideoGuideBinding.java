/*
 * Holds the included toolbar binding and the video list of the video guide layout, and offers four
 * ways to inflate it. Two overloads take a parent and an attach flag. The other two take only the
 * inflater and pass a null parent with attach set to false. In each pair, the shorter method fills
 * in the default binding component and calls its deprecated partner, which makes the
 * inflateInternal call.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.pa.R;

/**
 * Binding of fragment_video_guide: the list of video guides under the included toolbar.
 */
public abstract class FragmentVideoGuideBinding extends ViewDataBinding {
  /**
   * Typed as a binding rather than a view because the toolbar comes from an included layout.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentVideoGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarView = toolbarView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoGuideBinding>inflateInternal(inflater, R.layout.fragment_video_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached. The caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentVideoGuideBinding>inflateInternal(inflater, R.layout.fragment_video_guide, null, false, component);
  }
}
