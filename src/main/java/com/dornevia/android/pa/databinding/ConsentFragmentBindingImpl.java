/*
 * Binds the consent screen's views to a ConsentViewModel. The showDoneButton and titleText
 * LiveData drive the scroll view's visibility and the share-data text, the view model's scroll
 * listener goes on the scroll view, and three buttons forward clicks to onActionSelected with
 * distinct ids. State lives in the mDirtyFlags bit set: setters and LiveData callbacks set bits
 * under the object's lock. executeBindings then takes and clears those bits and updates only the
 * views whose masks match. The constructor ends with invalidateAll, so the first pass sets every
 * view.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.pa.R;

/**
 * Implements ClickHandler so the three ClickListener callbacks come back to onItemClicked with
 * their source id.
 */
public class ConsentFragmentBindingImpl extends FragmentShareDataBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title view has an id but no expression, so it only needs a slot (6) for mapBindings
        // to find it and hand it to the base class.
        sViewsWithIds.put(R.id.title, 6);
    }
    // 0x1: showDoneButton, 0x2: titleText, 0x4: viewModel, 0x8: all bindings
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ConsentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConsentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the showDoneButton LiveData and slot 1 the titleText
        // LiveData, as registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.dornevia.android.pa.ui.views.HtmlTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.shareDataText.setTag(null);
        this.closeImage.setTag(null);
        this.shareButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dornevia.android.pa.listener.ClickListener(this, 3);
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 triggers every branch of executeBindings, because each mask it
                // tests (0xd, 0xc, 0xe, 0x8) includes that bit.
                mDirtyFlags = 0x8L;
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
        // 14 is the id setViewModel announces through notifyPropertyChanged; any other id is
        // rejected with false.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.consent.ConsentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.consent.ConsentViewModel ViewModel) {
        // A null view model is allowed. The next pass then unregisters both LiveData slots, binds
        // null text and false visibility, and clears the scroll listener.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xc and 0xe, so a new view model refreshes visibility,
            // scroll listener and text, but not the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowDoneButtonGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> viewModelShowDoneButton = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGetValue = null;
        com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel = this.viewModel;
        android.view.View.OnScrollChangeListener viewModelScrollListener = null;
        boolean viewModelShowDoneButtonGetValueJavaLangObjectNull = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a showDoneButton change sets 0x1. Since 0x1 & 0xd is nonzero this branch
            // runs, while 0x1 & 0xc and 0x1 & 0xe are zero, so the scroll listener and text are
            // left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDoneButton
                        viewModelShowDoneButton = viewModel.getShowDoneButton();
                    }
                    // Re-registering moves the slot-0 observer onto the current LiveData, or drops
                    // it when that is null, so later value changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelShowDoneButton);


                    // If the LiveData or its value is null, safeUnbox below yields false.
                    if (viewModelShowDoneButton != null) {
                        // read viewModel.showDoneButton.getValue()
                        viewModelShowDoneButtonGetValue = viewModelShowDoneButton.getValue();
                    }


                    // read safeUnbox(viewModel.showDoneButton.getValue())
                    viewModelShowDoneButtonGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDoneButtonGetValue);
            }
            // The scroll listener comes from a plain getter, not an observed value, so it changes
            // only with a new view model or a full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.scrollListener
                        viewModelScrollListener = viewModel.getScrollListener();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Slot 1 tracks titleText; a value change sets bit 0x2, and only this branch
                    // and the text update run.
                    updateLiveDataRegistration(1, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
        }
        // The click listeners and the close icon's visibility depend on no variable, so they are
        // set only on a full invalidate. The icon's visibility comes from the dorneviaDataEnabled
        // boolean resource.
        if ((dirtyFlags & 0x8L) != 0) {

            this.acceptButton.setOnClickListener(mCallback2);
            this.declineButton.setOnClickListener(mCallback3);
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibleGone(this.closeImage, this.closeImage.getResources().getBoolean(R.bool.dorneviaDataEnabled));
            this.shareButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model, the LiveData or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareDataText, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.scrollView.setOnScrollChangeListener(viewModelScrollListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the unboxed showDoneButton value, which is false when it is missing.
            com.dornevia.android.pa.binding.BindingAdapters.bindIsInvisible(this.scrollView, viewModelShowDoneButtonGetValueJavaLangObjectNull);
        }
    }
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel.onActionSelected(pa.id.privacyPolicy)
                com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel_1 = this.viewModel;
                // The view model is read at click time, not captured at bind time; with none set
                // the click is dropped.
                boolean viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {

                    viewModel_1.onActionSelected(R.id.privacyPolicy);
                }
                break;
            }
            case 2: {
                // viewModel.onActionSelected(pa.id.acceptShareData)
                com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel_2 = this.viewModel;
                boolean viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {

                    viewModel_2.onActionSelected(R.id.acceptShareData);
                }
                break;
            }
            case 3: {
                // viewModel.onActionSelected(pa.id.declineShareData)
                com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel_3 = this.viewModel;
                boolean viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {

                    viewModel_3.onActionSelected(R.id.declineShareData);
                }
                break;
            }
        }
    }
    /**
     * Handles slot 0, which executeBindings registers with the showDoneButton LiveData. fieldId 0
     * is the whole-value change a LiveData reports, so it marks bit 0x1, and returning true makes
     * the base class schedule a rebind.
     */
    private boolean onLoadingChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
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
     * Handles slot 1, registered with titleText; a value change sets bit 0x2 so only the text is
     * rebound.
     */
    private boolean onSubtitleChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each cast
        // matches the LiveData registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSubtitleChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
}
