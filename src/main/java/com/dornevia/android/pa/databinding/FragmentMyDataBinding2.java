/*
 * Binds the consent layout to a MyDataViewModel. Five LiveData values from the view model drive
 * two switches, two description texts and the visibility of the second title, switch and
 * description, and a click on caption calls openPrivacyPolicy. Each observed source owns one bit
 * of mDirtyFlags. onFieldChange and setViewModel set bits; executeBindings snapshots and clears
 * them, rereads only the flagged sources and writes only the matching views. The included toolbar
 * binding is invalidated, given the lifecycle owner and executed together with this one, and calls
 * into the binding component go through getMyDataFragment().
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.android.pa.consent.model.ConsentStatus;
import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.consent.mydata.MyDataFragment;
import com.dornevia.android.pa.binding.BindingAdapters;

public class FragmentMyDataBinding2 extends FragmentMyDataBinding implements ClickListener.ClickHandler {

    /**
     * Describes the one include: index 0 is the container, and layout_toolbar lands in slot 7 of
     * the bindings array, which the constructor casts to ToolbarBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that have ids but no expressions to their slots (scrollView 8, dorneviaTitle
     * 9), so mapBindings can place them in the 10-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Set on caption only when the invalidate-all bit is handled. It reads this.viewModel only
     * when clicked, so replacing the view model does not require the listener to be attached
     * again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit n marks source n as stale, per the flag mapping at the end. The value -1L marks
     * everything until the constructor's invalidateAll sets it to exactly 0x80. Every write and
     * the snapshot in executeBindings hold the lock on this.
     */
    private long mDirtyFlags = -1L;
    static
    {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {7}, new int[] {com.dornevia.pa.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevia.pa.R.id.scrollView, 8);
        sViewsWithIds.put(com.dornevia.pa.R.id.dorneviaTitle, 9);
    }

    public FragmentMyDataBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-slot array, and the private constructor casts
        // each slot. The slot numbers here, in sIncludes and in sViewsWithIds must stay in step
        // with the layout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMyDataBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of locally observed sources, matching the localFieldId cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.dornevia.android.pa.ui.views.HtmlTextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (com.dornevia.android.pa.databinding.ToolbarBinding) bindings[7]
            , (com.dornevia.android.pa.ui.views.HtmlTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );

        // Fails fast when no binding component was given, since executeBindings calls
        // mBindingComponent.getMyDataFragment() for the caption text and for both switches.
        ensureBindingComponentIsNotNull(MyDataFragment.class);
        // Clears the lookup tags that mapBindings used to find these views; the root gets this
        // binding's tag through setRootTag below.
        this.firstDescription.setTag(null);
        this.firstSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondDescription.setTag(null);
        this.secondSwitch.setTag(null);
        this.secondTitle.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        // Sets the invalidate-all bit and schedules the first executeBindings, so every view is
        // written once even before a view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked under the lock; the included toolbar keeps its
        // flags in its own binding, so it is asked separately.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's LiveData observers follow the same lifecycle as this
        // binding's observers.
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because 0x80 alone is enough: every read mask in
                // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xe0) contains 0x80.
                mDirtyFlags = 0x80L;
        }
        // Invalidates the included toolbar too; requestRebind then schedules executeBindings
        // rather than running it here.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
        // left unset and reported with false.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.consent.mydata.MyDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n corresponds to bit 1 << n. Ids 0, 1, 2, 3 and 5 are the registration ids
        // passed to updateLiveDataRegistration in executeBindings, and case 4 is the included
        // toolbar. Ids outside 0 to 5 return false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onDirtyLoadingChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onDirtyBodyChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onDirtyTitleChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onDirtyPrimaryStatusChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.android.pa.consent.model.ConsentStatus>) object, fieldId);
            case 4 :
                return onDirtyToolbarChanged((com.dornevia.android.pa.databinding.ToolbarBinding) object, fieldId);
            case 5 :
                return onDirtyStatusChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.android.pa.consent.model.ConsentStatus>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the five handlers below, this one marks its bit (here 0x1) and returns true so that a
     * rebind is requested, but only for fieldId 0, a change of the whole observed object. Any
     * other fieldId is ignored.
     */
    private boolean onDirtyLoadingChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyBodyChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> Body, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyTitleChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyPrimaryStatusChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.android.pa.consent.model.ConsentStatus> PrimaryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is outside every mask in executeBindings, so a toolbar change only keeps
     * hasPendingBindings true until executeBindingsOn(toolbarView) runs.
     */
    private boolean onDirtyToolbarChanged(com.dornevia.android.pa.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDirtyStatusChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<com.dornevia.android.pa.consent.model.ConsentStatus> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.consent.mydata.MyDataViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every read mask, so a new or null view model rereads all five values and
            // moves every LiveData registration to the new sources.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock, so a change that arrives while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel or a value is null. Each local is written and
        // applied under the same mask, so a default never reaches a view whose source did not
        // change.
        boolean viewModelLoadingValue = false;
        ConsentStatus viewModelStatusValue = null;
        ConsentStatus viewModelPrimaryStatusValue = null;
        java.lang.String viewModelBodyValue = null;
        com.dornevia.android.pa.ui.consent.mydata.MyDataViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleValue = null;

        // 0xef is every bit except the toolbar's 0x10.
        if ((dirtyFlags & 0xefL) != 0) {

                // 0xc1 = invalidate-all 0x80 + view model 0x40 + source bit 0x1. The other blocks
                // follow the same pattern with their own bit; for example, 0xe0 = 0x80 + 0x40 +
                // 0x20.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel.getDataSharingEnabled()
                        NonNullMediatorLiveData<Boolean> viewModelLoading = (viewModel != null) ? viewModel.getDataSharingEnabled() : null;
                        // Registering under id 0 again replaces any earlier observer, so only the
                        // current view model's LiveData can set bit 0x1. A null argument drops the
                        // observer.
                        updateLiveDataRegistration(0, viewModelLoading);
                        // read viewModel.getDataSharingEnabled().getValue()
                        Boolean viewModelLoadingValueGet = (viewModelLoading != null) ? viewModelLoading.getValue() : null;

                        // safeUnbox turns a null Boolean into false, and that is the value
                        // bindVisibility receives when no view model is set.
                        viewModelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValueGet);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        // read viewModel.getDorneviaDescription()
                        NonNullMediatorLiveData<String> viewModelBody = (viewModel != null) ? viewModel.getDorneviaDescription() : null;
                        updateLiveDataRegistration(1, viewModelBody);
                        // read viewModel.getDorneviaDescription().getValue()
                        viewModelBodyValue = (viewModelBody != null) ? viewModelBody.getValue() : null;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        // read viewModel.getHcpDescription()
                        NonNullMediatorLiveData<String> viewModelTitle = (viewModel != null) ? viewModel.getHcpDescription() : null;
                        updateLiveDataRegistration(2, viewModelTitle);
                        // read viewModel.getHcpDescription().getValue()
                        viewModelTitleValue = (viewModelTitle != null) ? viewModelTitle.getValue() : null;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        // read viewModel.getHcpConsentState()
                        NonNullMediatorLiveData<ConsentStatus> viewModelPrimaryStatus = (viewModel != null) ? viewModel.getHcpConsentState() : null;
                        updateLiveDataRegistration(3, viewModelPrimaryStatus);
                        // read viewModel.getHcpConsentState().getValue()
                        viewModelPrimaryStatusValue = (viewModelPrimaryStatus != null) ? viewModelPrimaryStatus.getValue() : null;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        // read viewModel.getDorneviaConsentState()
                        NonNullMediatorLiveData<ConsentStatus> viewModelStatus = (viewModel != null) ? viewModel.getDorneviaConsentState() : null;
                        updateLiveDataRegistration(5, viewModelStatus);
                        // read viewModel.getDorneviaConsentState().getValue()
                        viewModelStatusValue = (viewModelStatus != null) ? viewModelStatus.getValue() : null;
                }
        }
        // This block runs only on invalidateAll, not on a view-model change, so the listener and
        // the clickable caption text are set once per full invalidation. The same string resource
        // is passed for both text arguments of bindClickableText.
        if ((dirtyFlags & 0x80L) != 0) {
            this.caption.setOnClickListener(mCallback1);
            mBindingComponent.getMyDataFragment().bindClickableText(this.caption, this.caption.getResources().getString(com.dornevia.pa.R.string.privacy_notice_about), this.caption.getResources().getString(com.dornevia.pa.R.string.privacy_notice_about));
        }
        // firstSwitch shows getDorneviaConsentState (bit 0x20); secondSwitch, further down, shows
        // getHcpConsentState (bit 0x08).
        if ((dirtyFlags & 0xe0L) != 0) {
            mBindingComponent.getMyDataFragment().bindAcceptanceStatus(this.firstSwitch, viewModelStatusValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondDescription, viewModelTitleValue);
        }
        // One value, from getDataSharingEnabled, drives the visibility of all three second-row
        // views together.
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.bindVisibility(this.secondDescription, viewModelLoadingValue);
            BindingAdapters.bindVisibility(this.secondSwitch, viewModelLoadingValue);
            BindingAdapters.bindVisibility(this.secondTitle, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            mBindingComponent.getMyDataFragment().bindAcceptanceStatus(this.secondSwitch, viewModelPrimaryStatusValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstDescription, viewModelBodyValue);
        }
        // Runs the included toolbar's pending bindings in the same pass, after this binding's own
        // views.
        executeBindingsOn(toolbarView);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // The view model is read at click time; while none is set, a click does nothing.
        com.dornevia.android.pa.ui.consent.mydata.MyDataViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openPrivacyPolicy();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getDataSharingEnabled()
        flag 1 (0x2L): viewModel.getDorneviaDescription()
        flag 2 (0x4L): viewModel.getHcpDescription()
        flag 3 (0x8L): viewModel.getHcpConsentState()
        flag 4 (0x10L): toolbar
        flag 5 (0x20L): viewModel.getDorneviaConsentState()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
