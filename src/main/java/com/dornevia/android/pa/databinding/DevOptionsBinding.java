/*
 * Binds the developer options screen to a DevOptionsViewModel. Two LiveData fields,
 * ashaButtonVisible and tripleValues, are watched in slots 0 and 1. Plain getters such as the user
 * id, the analytics flag and the feedback interval are read only when the view model is replaced
 * or everything is invalidated. Each change sets a bit in mDirtyFlags (0x1 for ashaButtonVisible,
 * 0x2 for tripleValues, 0x4 for a new view model, 0x8 for a full rebind) and requests a rebind,
 * and executeBindings applies only the marked parts. Five buttons send taps through ClickListener
 * ids to onItemClicked, which calls debug actions on the view model.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.pa.R;

public class DevOptionsBinding extends FragmentDevOptionsBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time, 10);
    sViewsWithIds.put(R.id.devOptionsContainer, 11);
    sViewsWithIds.put(R.id.ip_address_text, 12);
    sViewsWithIds.put(R.id.ip_address_change_btn, 13);
    sViewsWithIds.put(R.id.dividerFirmwareUpdaterLogs, 14);
    sViewsWithIds.put(R.id.previewFeedback, 15);
    sViewsWithIds.put(R.id.tittleParameterizedSection, 16);
    sViewsWithIds.put(R.id.setTime, 17);
    sViewsWithIds.put(R.id.buttonExportFirmwareUpdaterLogs, 18);
    sViewsWithIds.put(R.id.buttonExportProgramPrefsDb, 19);
    sViewsWithIds.put(R.id.previewLeftBatteryStatus, 20);
    sViewsWithIds.put(R.id.previewRightBatteryStatus, 21);
    sViewsWithIds.put(R.id.regularInterval, 22);
    sViewsWithIds.put(R.id.oneDayInterval, 23);
    sViewsWithIds.put(R.id.noInterval, 24);
    sViewsWithIds.put(R.id.wasItHelpfulView, 25);
    // Views listed here are located by id and placed at slots 10 to 26 of the bindings array.
    // Slots 0 to 9 hold the ten views whose tags are cleared in the constructor.
    sViewsWithIds.put(R.id.fixMeMockData, 26);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback37;

  @Nullable
  private final android.view.View.OnClickListener mCallback38;

  @Nullable
  private final android.view.View.OnClickListener mCallback39;

  @Nullable
  private final android.view.View.OnClickListener mCallback40;

  @Nullable
  private final android.view.View.OnClickListener mCallback41;

  private long mDirtyFlags = -1L;

  public DevOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots cover indices 0 to 26. The 2 passed to the superclass is the number of LiveData
    // slots that onFieldChange handles.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private DevOptionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.dornevia.android.pa.ui.views.AppCenterAnalyticsDataView) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[18]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.RelativeLayout) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.view.View) bindings[14]
        , (com.dornevia.android.pa.ui.views.FixMeMockDataView) bindings[26]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[24]
        , (com.google.android.material.button.MaterialButton) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (com.google.android.material.button.MaterialButton) bindings[22]
        , (com.google.android.material.button.MaterialButton) bindings[17]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.EditText) bindings[10]
        , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.dornevia.android.pa.ui.feedback.wasithelpful.WasItHelpfulView) bindings[25]
        );
    this.analyticsDataView.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.fifthButton.setTag(null);
    this.sixthButton.setTag(null);
    this.scrollView.setTag(null);
    this.firstTextView.setTag(null);
    this.eighthButton.setTag(null);
    this.buttonToggleGroup.setTag(null);
    this.fourthTextView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback37 = new ClickListener(this, 5);
    mCallback40 = new ClickListener(this, 3);
    mCallback38 = new ClickListener(this, 2);
    mCallback41 = new ClickListener(this, 4);
    mCallback39 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x8, which falls inside every mask checked in executeBindings, so the next
        // pass rebuilds all views and listeners.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the only variable id handled. Other ids return false and leave the binding unchanged.
    if (14 == variableId) {
        setViewModel((com.dornevia.android.pa.ui.devoptions.DevOptionsViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevia.android.pa.ui.devoptions.DevOptionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x4 lies in the 0xd, 0xc and 0xe masks, so a new view model causes both LiveData
        // fields to be re-registered and every getter to be reread.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onFieldChangeBoolean((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onFieldChangeTriple((androidx.lifecycle.MutableLiveData<kotlin.Triple<java.lang.String,java.lang.Integer,java.lang.Integer>>) object, fieldId);
    }
    return false;
  }
  /**
   * Called for the ashaButtonVisible LiveData in slot 0. Field id 0 marks bit 0x1 and returns true
   * so a rebind follows; any other id is ignored.
   */
  private boolean onFieldChangeBoolean(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAshaButtonVisible, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern for tripleValues in slot 1, marking bit 0x2.
   */
  private boolean onFieldChangeTriple(androidx.lifecycle.MutableLiveData<kotlin.Triple<java.lang.String,java.lang.Integer,java.lang.Integer>> ViewModelTripleValues, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copy and reset under the lock, so a LiveData change during this pass sets new bits and
        // triggers another pass instead of being cleared unseen.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelAshaButtonVisibleGetValue = false;
    boolean viewModelIsAnalyticsTrackingEnabled = false;
    androidx.lifecycle.LiveData<kotlin.Triple<java.lang.String,java.lang.Integer,java.lang.Integer>> viewModelTripleValues = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAshaButtonVisible = null;
    java.lang.String viewModelTripleValuesGetValueToString = null;
    com.dornevia.android.pa.ui.devoptions.DevOptionsViewModel viewModel = mViewModel;
    java.lang.String stringFormat = null;
    com.dornevia.android.pa.consent3.ReminderInterval viewModelInAppFeedbackInterval = null;
    java.lang.String viewModelUserIdText = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // Runs for bit 0x1, 0x4 or 0x8. With flags of 0x2 alone, as after a tripleValues change,
        // the button visibility is not recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.ashaButtonVisible
                    viewModelAshaButtonVisible = viewModel.getAshaButtonVisible();
                }
                // Moves observer slot 0 to the current LiveData, or to null when there is no view
                // model, so later changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelAshaButtonVisible);

                // read viewModel.ashaButtonVisible.getValue()
                viewModelAshaButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAshaButtonVisible != null ? viewModelAshaButtonVisible.getValue() : null);
        }
        // The three getters read here are not observed, so their views update only when bit 0x4 or
        // 0x8 is set.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inAppFeedbackInterval
                    viewModelInAppFeedbackInterval = viewModel.getInAppFeedbackInterval();
                    // read viewModel.isAnalyticsTrackingEnabled
                    viewModelIsAnalyticsTrackingEnabled = viewModel.isAnalyticsTrackingEnabled();
                    // read viewModel.userIdText
                    viewModelUserIdText = viewModel.getUserIdText();
                }

                // read String.format("UserId: %s", viewModel.userIdText)
                stringFormat = java.lang.String.format("UserId: %s", viewModelUserIdText);
        }
        // formatTripleText receives the current tripleValues value, or null without a view model,
        // together with the root view's context.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tripleValues
                    viewModelTripleValues = viewModel.getTripleValues();
                }
                updateLiveDataRegistration(1, viewModelTripleValues);

                // read AndroidUtilsKt.formatTripleText(viewModel.tripleValues.getValue(), getRoot().getContext())
                viewModelTripleValuesGetValueToString = com.dornevia.android.pa.util.AndroidUtilsKt.formatTripleText(viewModelTripleValues != null ? viewModelTripleValues.getValue() : null, getRoot().getContext());
        }
    }
    // Example: with no view model, userIdText stays null and String.format puts "UserId: null"
    // into fourthTextView, the analytics view is unchecked and the interval passed on is null.
    if ((dirtyFlags & 0xcL) != 0) {
        this.analyticsDataView.setChecked(viewModelIsAnalyticsTrackingEnabled);
        com.dornevia.android.pa.ui.devoptions.ToggleGroupBindings.setCheckedInterval(this.buttonToggleGroup, viewModelInAppFeedbackInterval);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthTextView, stringFormat);
    }
    // Listeners are attached only on full rebinds. They still work after a new view model is set,
    // because the callbacks read mViewModel at tap time.
    if ((dirtyFlags & 0x8L) != 0) {
        this.firstButton.setOnClickListener(mCallback39);
        this.secondButton.setOnClickListener(mCallback41);
        this.fifthButton.setOnClickListener(mCallback38);
        this.sixthButton.setOnClickListener(mCallback37);
        this.eighthButton.setOnClickListener(mCallback40);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // sixthButton gets both a click listener and this visibility binding. A null LiveData
        // value is unboxed to false before reaching bindVisibleGone.
        com.dornevia.android.pa.binding.BindingAdapters.bindVisibleGone(this.sixthButton, viewModelAshaButtonVisibleGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Updated only when bit 0x2, 0x4 or 0x8 is set, so the formatted text stays until
        // tripleValues or the view model changes.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, viewModelTripleValuesGetValueToString);
    }
  }
  // callback impls
  @Override
  public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dornevia.android.pa.ui.devoptions.DevOptionsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // mViewModel was read once into a local above, so a concurrent setViewModel cannot swap it
    // between the null check and the call. With no view model a tap does nothing, and ids outside
    // 1 to 5 match no case.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.resetSessionTimeout();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.emitTimberLogs();
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.emitReconnectRequest();
        }
        break;
      }
      case 4: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearDatabase();
        }
        break;
      }
      case 5: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.disconnectAndNavigateHome();
        }
        break;
      }
    }
  }
}
