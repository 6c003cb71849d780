/*
 * Binds a consent screen (a scroll view, an action button, an icon and two text views) to a
 * ConsentViewModel. Changes are recorded as bits in mDirtyFlags: 0x1 when the observed
 * showDoneButton LiveData emits, 0x2 when setViewModel replaces the view model, and 0x4 on
 * invalidateAll. Each marking path ends in a rebind request. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose mask matches. A click on the action
 * button goes through ClickListener into onItemClicked, which forwards R.id.gotIt to the current
 * view model.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class ConsentFragmentBindingImpl2 extends ConsentFragmentBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Title and description are found by id and placed into slots 3 and 4 of the bindings
        // array. Slots 0 to 2 hold the scroll view, icon and action button, whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
    }


    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mGotItClickListener;

    public ConsentFragmentBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ConsentFragmentBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // The 1 is the number of observed field slots, matching the single slot 0 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent,
                root,
                1,
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (com.google.android.material.button.MaterialButton) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.widget.ScrollView) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        // mapBindings has already used these tags to fill the bindings array, so they are cleared
        // here.
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mGotItClickListener = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone is enough because each mask in executeBindings
            // (0x7, 0x6, 0x4) contains it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false and changes nothing. An
        // object of another type fails in the cast with a ClassCastException.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.consent.ConsentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.consent.ConsentViewModel ConsentViewModel) {
        this.mViewModel = ConsentViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the showDoneButton LiveData and the scroll
            // listener. It does not reattach the click listener or the icon, which need 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConsentViewModelEnabled((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConsentViewModelEnabled(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> ConsentViewModelEnabled, int fieldId) {
        // Only field id 0, a change of the LiveData value, marks bit 0x1; other ids report no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a change that arrives during this pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnScrollChangeListener consentViewModelScrollListener = null;
        com.dornevia.android.pa.ui.consent.ConsentViewModel consentViewModel = mViewModel;
        com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> consentViewModelEnabled = null;
        java.lang.Boolean consentViewModelEnabledGetValue = null;
        boolean consentViewModelEnabledValueUnboxed = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (consentViewModel != null) {
                    // read consentViewModel.enabled
                    consentViewModelEnabled = consentViewModel.getShowDoneButton();
                }
                // Passing null when there is no view model drops the old registration, so a
                // previous view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, consentViewModelEnabled);


                if (consentViewModelEnabled != null) {
                    // read consentViewModel.enabled.getValue()
                    consentViewModelEnabledGetValue = consentViewModelEnabled.getValue();
                }


                // A missing view model, LiveData or value leaves this false, so bindScrollToTop
                // receives false.
                if (consentViewModelEnabledGetValue != null) {
                    // read consentViewModel.enabled.getValue().booleanValue()
                    consentViewModelEnabledValueUnboxed = consentViewModelEnabledGetValue.booleanValue();
                }


                // A LiveData change alone (0x1) skips this read, so the scroll listener is
                // refreshed only for a new view model or a full invalidation.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (consentViewModel != null) {
                            // read consentViewModel.scrollListener
                            consentViewModelScrollListener = consentViewModel.getScrollListener();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model this sets a null listener, which removes the earlier one.
            this.scrollView.setOnScrollChangeListener(consentViewModelScrollListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mGotItClickListener);
            android.widget.ImageView iconViewImageView = this.icon;
            // Icon visibility comes from the letsGoEnabled boolean resource, not from the view
            // model, so it is set only on full invalidation.
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibleGone(iconViewImageView,
        iconViewImageView.getResources().getBoolean(R.bool.letsGoEnabled));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits. For example, a showDoneButton emission of true sets
            // 0x1, and this calls bindScrollToTop with true.
            com.dornevia.android.pa.binding.BindingAdapters.bindScrollToTop(this.scrollView, consentViewModelEnabledValueUnboxed);
        }
    }

    @Override
    public final void onItemClicked(int index, android.view.View view) {
        // localize variables for thread safety
        // consentViewModel
        com.dornevia.android.pa.ui.consent.ConsentViewModel consentViewModel = mViewModel;
        // consentViewModel != null
        boolean consentViewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot
        // null the checked reference before the call. With no view model the click is dropped.
        consentViewModelJavaLangObjectNull = (consentViewModel) != (null);
        if (consentViewModelJavaLangObjectNull) {




            consentViewModel.onActionSelected(R.id.gotIt);
        }
    }
}
