/*
 * Binds a consent screen (a scroll view holding a logo, accept and decline buttons, a title and a
 * description) to a ConsentViewModel. A long of dirty bits records what changed: 0x1 the observed
 * LiveData value, 0x2 the view model reference, 0x4 the one-time setup. Setters and the LiveData
 * callback set bits and request a rebind, and executeBindings takes and clears the bits, then
 * refreshes only the views those bits affect. Button clicks go through ClickListener instances
 * tagged 1 and 2 back to onItemClicked, which passes an action id to the view model if one is set.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.pa.R;

public class ConsentBindingImpl extends FragmentNewDataPolicyBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get fixed slots here (title 4, description 5), so the
        // binding array has 6 slots, 0 to 5, as read by the constructor.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ConsentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 6-slot array, which the private constructor
        // unpacks into the typed fields of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed field, the LiveData registered under id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags that were used to find these views; setRootTag then tags the root so the
        // binding can be found again from it.
        this.logoImage.setTag(null);
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        mCallback3 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, yet a full refresh still follows, because both the 0x7 and the
                // 0x6 masks in executeBindings include 0x4.
                mDirtyFlags = 0x4L;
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
        // 14 is the id of the viewModel variable
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.consent.ConsentViewModel) variable);
        }
        else {
            // Any other variable id changes nothing and returns false, so callers can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.consent.ConsentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model reference as changed; notifyPropertyChanged(14) tells
            // observers of this binding before the rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData that executeBindings registers with
                // updateLiveDataRegistration(0, ...); a change there sets bit 0x1.
                return onViewModelLoadingChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelLoadingChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, a change of the observed object as a whole, marks the binding dirty;
        // other ids return false and cause no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while binding
            // sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel = mViewModel;
        android.view.View.OnScrollChangeListener viewModelScrollListener = null;

        boolean viewModelLoadingBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {
                com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<java.lang.Boolean> viewModelLoading = null;

                if (viewModel != null) {
                    // read viewModel.showDoneButton
                    viewModelLoading = viewModel.getShowDoneButton();
                }
                // Registering under id 0 replaces any LiveData observed there before, and a null
                // here removes the observation when there is no view model.
                updateLiveDataRegistration(0, viewModelLoading);

                // safeUnbox turns a null value or an absent LiveData into false, so with no view
                // model bindScrollToTop receives false.
                viewModelLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);

                // The scroll listener is read again only when the view model or setup bit is set;
                // flags of just 0x1 leave the current listener in place.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.scrollListener
                    viewModelScrollListener = viewModel.getScrollListener();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the full pass (0x4): the logo's visibility comes from the
            // newPolicyEnabled boolean resource, and the click listeners are set once because
            // mCallback2 and mCallback3 never change.
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibleGone(this.logoImage, this.logoImage.getResources().getBoolean(R.bool.newPolicyEnabled));
            this.acceptButton.setOnClickListener(mCallback2);
            this.declineButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model the listener read above stays null, and null is set on the scroll
            // view.
            this.scrollView.setOnScrollChangeListener(viewModelScrollListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits applies scroll-to-top again with the current boolean value.
            com.dornevia.android.pa.binding.BindingAdapters.bindScrollToTop(this.scrollView, viewModelLoadingBoolean);
        }
    }
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The field is read once into a local so the null check and the call see the same
                // reference; with no view model the click does nothing.
                com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel = mViewModel;
                // viewModel.onActionSelected(R.id.letsGo)
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionSelected(R.id.letsGo);
                }
                break;
            }
            case 2: {
                com.dornevia.android.pa.ui.consent.ConsentViewModel viewModel = mViewModel;
                // viewModel.onActionSelected(R.id.notNow)
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Same path as case 1, but passes R.id.notNow for the decline button.
                    viewModel.onActionSelected(R.id.notNow);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
