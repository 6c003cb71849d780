/*
 * Declares the view fields and the view model slot for the change-icon layout, and inflates that
 * layout through the data binding library. inflate hands the layout id to ViewDataBinding, which
 * creates the concrete subclass. That subclass fills the three final view fields through the
 * constructor and implements setViewModel, and getViewModel reads back the field it writes.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.android.pa.ui.save_program.SaveProgramViewModel;
import com.dornevia.android.pa.ui.save_program.WormPageIndicator;
import com.dornevia.pa.R;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for fragment_change_icon: the paged icon list, its worm indicator and the create
 * button.
 */
public abstract class FragmentChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView iconRecyclerView;

  @NonNull
  public final WormPageIndicator wormDotsIndicator;

  @NonNull
  public final MaterialButton createButton;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; it stays null until then.
   */
  @Bindable
  protected SaveProgramViewModel mViewModel;

  protected FragmentChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView iconRecyclerView, WormPageIndicator wormDotsIndicator, MaterialButton createButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconRecyclerView = iconRecyclerView;
    this.wormDotsIndicator = wormDotsIndicator;
    this.createButton = createButton;
  }

  @Nullable
  public SaveProgramViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SaveProgramViewModel viewModel);

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a binding component registered with DataBindingUtil applies.
    // With a non-null root and attachToRoot false, the root only supplies layout params.
    return ViewDataBinding.<FragmentChangeIconBinding>inflateInternal(inflater,
        R.layout.fragment_change_icon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
