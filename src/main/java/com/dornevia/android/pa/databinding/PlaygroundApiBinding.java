/*
 * Binds a ScrollView screen with fourteen buttons and many text views to a PlaygroundApiViewModel.
 * Twelve string LiveData values from the view model are observed: when one changes, onFieldChange
 * sets its dirty bit, requestRebind schedules executeBindings, and that pass re-reads only the
 * dirty values and writes them into their TextViews. Setting a new view model or invalidating
 * everything marks all twelve at once. Button clicks go through ClickListener objects, each
 * carrying a fixed id, into onItemClicked, which reads the current view model at click time, so
 * the listeners are attached only once.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel;
import com.dornevia.pa.R;

public class PlaygroundApiBinding extends FragmentPlaygroundApiBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    /**
     * No layouts are included, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1 to 0x800 stand for LiveData local fields 0 to 11 in onFieldChange order, 0x1000 for
     * a replaced view model and 0x2000 for full invalidation; -1 leaves every bit set until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Fourteen callbacks, ids 1 to 14, are built once in the constructor and attached in
     * executeBindings only when the 0x2000 bit is set; all of them route to onItemClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 27);
        sViewsWithIds.put(R.id.dorneviaDataTitle, 28);
        sViewsWithIds.put(R.id.hcpDataTitle, 29);
        sViewsWithIds.put(R.id.textView5, 30);
        sViewsWithIds.put(R.id.api, 31);
        sViewsWithIds.put(R.id.user, 32);
        sViewsWithIds.put(R.id.id, 33);
        sViewsWithIds.put(R.id.code, 34);
        sViewsWithIds.put(R.id.dorneviaStatus, 35);
        sViewsWithIds.put(R.id.hcpStatus, 36);
        sViewsWithIds.put(R.id.dorneviaConsent, 37);
        sViewsWithIds.put(R.id.dorneviaConsentText, 38);
        sViewsWithIds.put(R.id.hcpConsent, 39);
        sViewsWithIds.put(R.id.hcpConsentText, 40);
        sViewsWithIds.put(R.id.privacyPolicy, 41);
        sViewsWithIds.put(R.id.privacyPolicyText, 42);
        sViewsWithIds.put(R.id.isEnabledText, 43);
    }

    public PlaygroundApiBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 44 passed here must match the highest slot used, 43, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private PlaygroundApiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observed local fields, which matches cases 0 to 11 in
        // onFieldChange and the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[41]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding markers on the 26 bound views and the root now that mapBindings has
        // located them.
        this.acceptHcp.setTag(null);
        this.acceptDornevia.setTag(null);
        this.apiValue.setTag(null);
        this.codeValue.setTag(null);
        this.codeButton.setTag(null);
        this.apiButton.setTag(null);
        this.declineHcp.setTag(null);
        this.declineDornevia.setTag(null);
        this.hcpConsentButton.setTag(null);
        this.hcpConsentValue.setTag(null);
        this.hcpConsentTextValue.setTag(null);
        this.hcpDataButton.setTag(null);
        this.hcpStatusValue.setTag(null);
        this.idValue.setTag(null);
        this.isEnabledButton.setTag(null);
        this.isEnabledValue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pendingHcp.setTag(null);
        this.pendingDornevia.setTag(null);
        this.privacyPolicyButton.setTag(null);
        this.privacyPolicyValue.setTag(null);
        this.privacyPolicyTextValue.setTag(null);
        this.userButton.setTag(null);
        this.dorneviaConsentValue.setTag(null);
        this.dorneviaConsentTextValue.setTag(null);
        this.dorneviaDataButton.setTag(null);
        this.dorneviaStatusValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.dornevia.android.pa.listener.ClickListener(this, 10);
        mCallback6 = new com.dornevia.android.pa.listener.ClickListener(this, 6);
        mCallback14 = new com.dornevia.android.pa.listener.ClickListener(this, 14);
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        mCallback13 = new com.dornevia.android.pa.listener.ClickListener(this, 13);
        mCallback7 = new com.dornevia.android.pa.listener.ClickListener(this, 7);
        mCallback3 = new com.dornevia.android.pa.listener.ClickListener(this, 3);
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        mCallback8 = new com.dornevia.android.pa.listener.ClickListener(this, 8);
        mCallback4 = new com.dornevia.android.pa.listener.ClickListener(this, 4);
        mCallback11 = new com.dornevia.android.pa.listener.ClickListener(this, 11);
        mCallback9 = new com.dornevia.android.pa.listener.ClickListener(this, 9);
        mCallback5 = new com.dornevia.android.pa.listener.ClickListener(this, 5);
        mCallback12 = new com.dornevia.android.pa.listener.ClickListener(this, 12);
        // Must follow the callback creation, because the first executeBindings attaches these
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask in executeBindings, so a full invalidation
                // refreshes all twelve texts and reattaches all fourteen listeners.
                mDirtyFlags = 0x2000L;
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
        // Only variable id 14, the view model, is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((PlaygroundApiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaygroundApiViewModel ViewModel) {
        // Stored before the dirty bit so the scheduled pass reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is in each of the twelve value masks (0x3001 to 0x3800), so a new view model
            // re-reads every value and moves each observer to the new LiveData, but it is not in
            // the listener mask 0x2000, so click listeners are not reattached.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDorneviaConsentValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCodeValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelApiValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEnabledValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDorneviaConsentTextValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIdValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDorneviaStatusValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelHcpConsentTextValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPrivacyPolicyTextValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPrivacyPolicyValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelHcpStatusValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelHcpConsentValue((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the LiveData from getHcpItemsSummary, written to dorneviaConsentValue; the
     * local variable names in executeBindings follow the target view, not the getter. Only fieldId
     * 0 marks it dirty; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelDorneviaConsentValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelDorneviaConsentValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the LiveData from getConsentStatus, written to codeValue.
     */
    private boolean onChangeViewModelCodeValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelCodeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is the LiveData from getLogMessage, written to apiValue.
     */
    private boolean onChangeViewModelApiValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelApiValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 is the LiveData from getConsentFlag, written to isEnabledValue.
     */
    private boolean onChangeViewModelIsEnabledValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelIsEnabledValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 is the LiveData from getHcpItemsCount, written to dorneviaConsentTextValue.
     */
    private boolean onChangeViewModelDorneviaConsentTextValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelDorneviaConsentTextValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 is the LiveData from getSdkInfo, written to idValue.
     */
    private boolean onChangeViewModelIdValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelIdValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 is the LiveData from getDorneviaStatus, written to dorneviaStatusValue.
     */
    private boolean onChangeViewModelDorneviaStatusValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelDorneviaStatusValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7 is the LiveData from getDorneviaItemsCount, written to hcpConsentTextValue.
     */
    private boolean onChangeViewModelHcpConsentTextValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelHcpConsentTextValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 is the LiveData from getDorneviaSharingText, written to
     * privacyPolicyTextValue.
     */
    private boolean onChangeViewModelPrivacyPolicyTextValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelPrivacyPolicyTextValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9 is the LiveData from getHcpSharingText, written to privacyPolicyValue.
     */
    private boolean onChangeViewModelPrivacyPolicyValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelPrivacyPolicyValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10 is the LiveData from getHcpStatus, written to hcpStatusValue.
     */
    private boolean onChangeViewModelHcpStatusValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelHcpStatusValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11 is the LiveData from getDorneviaItemsSummary, written to hcpConsentValue.
     */
    private boolean onChangeViewModelHcpConsentValue(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> ViewModelHcpConsentValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a LiveData change during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null; a value whose bit is not dirty stays null, but its setText
        // block is skipped by the same mask, so a stale null is never written.
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelDorneviaStatusValue = null;
        java.lang.String viewModelDorneviaStatusValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelHcpConsentValue = null;
        java.lang.String viewModelHcpConsentValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelCodeValue = null;
        java.lang.String viewModelCodeValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelHcpStatusValue = null;
        java.lang.String viewModelHcpStatusValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelIdValue = null;
        java.lang.String viewModelIdValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelPrivacyPolicyTextValue = null;
        java.lang.String viewModelPrivacyPolicyTextValueGetValue = null;
        // The view model is read once, so every value in this pass comes from the same object even
        // if setViewModel runs meanwhile.
        com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelPrivacyPolicyValue = null;
        java.lang.String viewModelPrivacyPolicyValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelIsEnabledValue = null;
        java.lang.String viewModelIsEnabledValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelDorneviaConsentValue = null;
        java.lang.String viewModelDorneviaConsentValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelHcpConsentTextValue = null;
        java.lang.String viewModelHcpConsentTextValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelDorneviaConsentTextValue = null;
        java.lang.String viewModelDorneviaConsentTextValueGetValue = null;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> viewModelApiValue = null;
        java.lang.String viewModelApiValueGetValue = null;

        // 0x3fff covers all fourteen bits, so this block is skipped only when the flags are zero.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each read block tests its own bit together with 0x1000 and 0x2000: here 0x1 | 0x1000
            // | 0x2000 = 0x3001. If only local field 0 changes, the flags are 0x1, so only this
            // block and the dorneviaConsentValue write run and the other eleven views are left
            // untouched.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        viewModelDorneviaConsentValue = viewModel.getHcpItemsSummary();
                    }
                    // Called even when the LiveData is null, so an observer on a previous view
                    // model's LiveData is replaced or dropped rather than left attached.
                    updateLiveDataRegistration(0, viewModelDorneviaConsentValue);

                    // With no view model, or a null LiveData, the text value stays null.
                    if (viewModelDorneviaConsentValue != null) {
                        viewModelDorneviaConsentValueGetValue = viewModelDorneviaConsentValue.getValue();
                    }
            }
            // Same pattern for local field 1 under mask 0x3002.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        viewModelCodeValue = viewModel.getConsentStatus();
                    }
                    updateLiveDataRegistration(1, viewModelCodeValue);

                    if (viewModelCodeValue != null) {
                        viewModelCodeValueGetValue = viewModelCodeValue.getValue();
                    }
            }
            // Same pattern for local field 2 under mask 0x3004.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        viewModelApiValue = viewModel.getLogMessage();
                    }
                    updateLiveDataRegistration(2, viewModelApiValue);

                    if (viewModelApiValue != null) {
                        viewModelApiValueGetValue = viewModelApiValue.getValue();
                    }
            }
            // Same pattern for local field 3 under mask 0x3008.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        viewModelIsEnabledValue = viewModel.getConsentFlag();
                    }
                    updateLiveDataRegistration(3, viewModelIsEnabledValue);

                    if (viewModelIsEnabledValue != null) {
                        viewModelIsEnabledValueGetValue = viewModelIsEnabledValue.getValue();
                    }
            }
            // Same pattern for local field 4 under mask 0x3010.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        viewModelDorneviaConsentTextValue = viewModel.getHcpItemsCount();
                    }
                    updateLiveDataRegistration(4, viewModelDorneviaConsentTextValue);

                    if (viewModelDorneviaConsentTextValue != null) {
                        viewModelDorneviaConsentTextValueGetValue = viewModelDorneviaConsentTextValue.getValue();
                    }
            }
            // Same pattern for local field 5 under mask 0x3020.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        viewModelIdValue = viewModel.getSdkInfo();
                    }
                    updateLiveDataRegistration(5, viewModelIdValue);

                    if (viewModelIdValue != null) {
                        viewModelIdValueGetValue = viewModelIdValue.getValue();
                    }
            }
            // Same pattern for local field 6 under mask 0x3040.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        viewModelDorneviaStatusValue = viewModel.getDorneviaStatus();
                    }
                    updateLiveDataRegistration(6, viewModelDorneviaStatusValue);

                    if (viewModelDorneviaStatusValue != null) {
                        viewModelDorneviaStatusValueGetValue = viewModelDorneviaStatusValue.getValue();
                    }
            }
            // Same pattern for local field 7 under mask 0x3080.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        viewModelHcpConsentTextValue = viewModel.getDorneviaItemsCount();
                    }
                    updateLiveDataRegistration(7, viewModelHcpConsentTextValue);

                    if (viewModelHcpConsentTextValue != null) {
                        viewModelHcpConsentTextValueGetValue = viewModelHcpConsentTextValue.getValue();
                    }
            }
            // Same pattern for local field 8 under mask 0x3100.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        viewModelPrivacyPolicyTextValue = viewModel.getDorneviaSharingText();
                    }
                    updateLiveDataRegistration(8, viewModelPrivacyPolicyTextValue);

                    if (viewModelPrivacyPolicyTextValue != null) {
                        viewModelPrivacyPolicyTextValueGetValue = viewModelPrivacyPolicyTextValue.getValue();
                    }
            }
            // Same pattern for local field 9 under mask 0x3200.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        viewModelPrivacyPolicyValue = viewModel.getHcpSharingText();
                    }
                    updateLiveDataRegistration(9, viewModelPrivacyPolicyValue);

                    if (viewModelPrivacyPolicyValue != null) {
                        viewModelPrivacyPolicyValueGetValue = viewModelPrivacyPolicyValue.getValue();
                    }
            }
            // Same pattern for local field 10 under mask 0x3400.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        viewModelHcpStatusValue = viewModel.getHcpStatus();
                    }
                    updateLiveDataRegistration(10, viewModelHcpStatusValue);

                    if (viewModelHcpStatusValue != null) {
                        viewModelHcpStatusValueGetValue = viewModelHcpStatusValue.getValue();
                    }
            }
            // Same pattern for local field 11 under mask 0x3800.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        viewModelHcpConsentValue = viewModel.getDorneviaItemsSummary();
                    }
                    updateLiveDataRegistration(11, viewModelHcpConsentValue);

                    if (viewModelHcpConsentValue != null) {
                        viewModelHcpConsentValueGetValue = viewModelHcpConsentValue.getValue();
                    }
            }
        }
        // Listeners are attached only on full invalidation, which happens in the constructor or
        // through invalidateAll; they never need replacing, because each click reads mViewModel
        // when it happens.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.acceptHcp.setOnClickListener(mCallback9);
            this.acceptDornevia.setOnClickListener(mCallback5);
            this.codeButton.setOnClickListener(mCallback11);
            this.apiButton.setOnClickListener(mCallback2);
            this.declineHcp.setOnClickListener(mCallback10);
            this.declineDornevia.setOnClickListener(mCallback6);
            this.hcpConsentButton.setOnClickListener(mCallback12);
            this.hcpDataButton.setOnClickListener(mCallback7);
            this.isEnabledButton.setOnClickListener(mCallback14);
            this.pendingHcp.setOnClickListener(mCallback8);
            this.pendingDornevia.setOnClickListener(mCallback4);
            this.privacyPolicyButton.setOnClickListener(mCallback13);
            this.userButton.setOnClickListener(mCallback1);
            this.dorneviaDataButton.setOnClickListener(mCallback3);
        }
        // Each write uses the same mask as the block that read its value, so a view is written
        // only in a pass that read it. For example, flags 0x1000 after setViewModel match all
        // twelve masks, and every text is rewritten.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apiValue, viewModelApiValueGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeValue, viewModelCodeValueGetValue);
        }
        // hcpConsentValue receives the value read from local field 11, not from an hcp-named
        // getter; the view names and getter names do not line up.
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hcpConsentValue, viewModelHcpConsentValueGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // hcpConsentTextValue receives local field 7, which is read from
            // getDorneviaItemsCount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hcpConsentTextValue, viewModelHcpConsentTextValueGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hcpStatusValue, viewModelHcpStatusValueGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idValue, viewModelIdValueGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isEnabledValue, viewModelIsEnabledValueGetValue);
        }
        // privacyPolicyValue receives local field 9, read from getHcpSharingText, while
        // privacyPolicyTextValue below receives local field 8.
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyPolicyValue, viewModelPrivacyPolicyValueGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyPolicyTextValue, viewModelPrivacyPolicyTextValueGetValue);
        }
        // dorneviaConsentValue and dorneviaConsentTextValue receive local fields 0 and 4, which
        // are read from hcp-named getters.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dorneviaConsentValue, viewModelDorneviaConsentValueGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dorneviaConsentTextValue, viewModelDorneviaConsentTextValueGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dorneviaStatusValue, viewModelDorneviaStatusValueGetValue);
        }
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // The ids come from the ClickListener instances built in the constructor: 1 userButton, 2
        // apiButton, 3 dorneviaDataButton, 4/5/6 pendingDornevia/acceptDornevia/declineDornevia, 7
        // hcpDataButton, 8/9/10 pendingHcp/acceptHcp/declineHcp, 11 codeButton, 12
        // hcpConsentButton, 13 privacyPolicyButton, 14 isEnabledButton. A click before any view
        // model is set is ignored.
        switch(id) {
            // Calls loadHcpItems. No case here touches a view directly, so any visible result has
            // to come back through one of the twelve observed LiveData values.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadHcpItems();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // applyConsentChoice receives the clicked button's resource id, so the six
                    // accept, pending and decline buttons share one view model method that tells
                    // them apart by that id.
                    viewModel.applyConsentChoice(com.dornevia.pa.R.id.declineHcp);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls loadSdkInfo.
                    viewModel.loadSdkInfo();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls loadHcpSummary.
                    viewModel.loadHcpSummary();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls loadDorneviaSummary.
                    viewModel.loadDorneviaSummary();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls loadConsentFlag.
                    viewModel.loadConsentFlag();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls resetConsent.
                    viewModel.resetConsent();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls loadDorneviaDatasharing.
                    viewModel.loadDorneviaDatasharing();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the pendingDornevia resource id as the choice.
                    viewModel.applyConsentChoice(com.dornevia.pa.R.id.pendingDornevia);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the acceptDornevia resource id as the choice.
                    viewModel.applyConsentChoice(com.dornevia.pa.R.id.acceptDornevia);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the declineDornevia resource id as the choice.
                    viewModel.applyConsentChoice(com.dornevia.pa.R.id.declineDornevia);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls loadHcpDatasharing.
                    viewModel.loadHcpDatasharing();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the pendingHcp resource id as the choice.
                    viewModel.applyConsentChoice(com.dornevia.pa.R.id.pendingHcp);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the acceptHcp resource id as the choice.
                    viewModel.applyConsentChoice(com.dornevia.pa.R.id.acceptHcp);
                }
                break;
            }
        }
    }
}
