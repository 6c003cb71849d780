/*
 * Binds an intro layout with an icon and two buttons to an SslHomeViewModel. The view model's
 * getIconResId LiveData is observed as local field 0 and drives the icon image; its changes,
 * setViewModel and invalidateAll set bits 0x1, 0x2 and 0x4 in mDirtyFlags. executeBindings
 * snapshots and clears the bits, rebinds the icon on any of them and attaches the button listeners
 * only on a full rebind. Button clicks return through onItemClicked, which calls onNextClicked or
 * openLearnMore on the current view model.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

public class SslIntroBindingImpl extends FragmentSslBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title and body are located by id into slots 4 and 5; the root, icon and buttons fill
        // slots 0 to 3 from binding tags.
        sViewsWithIds.put(R.id.sslIntroTitle, 4);
        sViewsWithIds.put(R.id.sslIntroBody, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public SslIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SslIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the icon LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first bind can attach them; source ids 1 and 2
        // select the branch taken in onItemClicked.
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 12 is accepted; other ids return false and leave the view model unchanged.
        if (12 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.ssl.SslHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevia.android.pa.ui.ssl.SslHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((app.livedata.SingleLiveEvent<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(app.livedata.SingleLiveEvent<java.lang.Integer> ViewModelState, int fieldId) {
        // Field id 0 means the whole LiveData value changed; setting bit 0x1 and returning true
        // makes the base class schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelState = null;
        com.dornevia.android.pa.ui.ssl.SslHomeViewModel viewModel = mViewModel;
        int viewModelStateValueUnboxed = 0;

        // 0x7 covers all three bits, so any change re-reads the icon: a LiveData emission sets
        // only 0x1, which passes this test but not the 0x4 test below.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelState = viewModel.getIconResId();
                }
                // Re-targets observer slot 0 to the current LiveData, or to null when no view
                // model is set; emissions are delivered only after a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, viewModelState);
                // A missing view model or unset value unboxes to 0, and that 0 is what
                // bindSrcCompat receives.
                viewModelStateValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewModelState != null) ? viewModelState.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindSrcCompat(this.iconImage, viewModelStateValueUnboxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The primary button gets mCallback2, which leads to openLearnMore, and the secondary
            // button gets mCallback1, which leads to onNextClicked.
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.primaryButton, mCallback2);
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.secondaryButton, mCallback1);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time; with none set the click is ignored.
        com.dornevia.android.pa.ui.ssl.SslHomeViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openLearnMore();
                }
                break;
            }
        }
    }
}
