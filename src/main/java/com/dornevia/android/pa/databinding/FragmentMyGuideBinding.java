/*
 * Keeps the explore text, card list and scroll view of the My Guide layout, and inflates the
 * layout through the data binding library. The three-argument inflate fills in the default binding
 * component and delegates to the deprecated overload, which makes the inflateInternal call. No
 * bindable variable is declared, so the caller fills the views.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.pa.R;

/**
 * Binding of fragment_my_guide: the list of My Guide cards and the explore text below it.
 */
public abstract class FragmentMyGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView exploreGeneral;

  @NonNull
  public final RecyclerView fcgCardsView;

  @NonNull
  public final NestedScrollView scrollViewFcg;

  /**
   * The subclass supplies each view after mapping the layout, and each is stored once in a final
   * field.
   */
  protected FragmentMyGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exploreGeneral, RecyclerView fcgCardsView, NestedScrollView scrollViewFcg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreGeneral = exploreGeneral;
    this.fcgCardsView = fcgCardsView;
    this.scrollViewFcg = scrollViewFcg;
  }

  @NonNull
  public static FragmentMyGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the generated subclass for fragment_my_guide. The root only supplies layout params
    // unless attachToRoot is true.
    return ViewDataBinding.<FragmentMyGuideBinding>inflateInternal(inflater, R.layout.fragment_my_guide, root, attachToRoot, component);
  }
}
