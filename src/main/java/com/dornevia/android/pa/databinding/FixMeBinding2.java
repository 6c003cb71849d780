package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.ui.fixme.FixMeViewModel;

public class FixMeBinding2 extends FixMeBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Click listener for the action button, built once in the constructor and attached by
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FixMeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Registration slot 2, the button-visibility LiveData, routes here. fieldId 0 means the value
     * changed, and any other id is ignored.
     */
    private boolean onChangeViewModelFlagOne(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlagOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlagTwo(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlagTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountTwo(
            androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCountTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is part of every mask in executeBindings, so a new view model refreshes all four
     * LiveData-backed views. notifyPropertyChanged(14) reports the change before the rebind is
     * scheduled.
     */
    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.fixme.FixMeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while views
            // are updating sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FixMeViewModel viewModel = this.mViewModel;
        int titleRes = 0;
        int descriptionRes = 0;
        boolean contentVisible = false;
        boolean actionButtonVisible = false;

        // 0x3f is the union of all six bits, and each inner mask is one source bit plus 0x10 and
        // 0x20. For example, a title change sets 0x1; 0x1 & 0x31 is nonzero, so only the title
        // block runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Integer> viewModelTitleRes = null;
                if (viewModel != null) {
                    viewModelTitleRes = viewModel.getErrorTitleRes();
                }
                // Slot 0 must match case 0 of onFieldChange, so that changes to this LiveData set
                // bit 0x1.
                updateLiveDataRegistration(0, viewModelTitleRes);
                // A null view model, LiveData or value unboxes to 0, and that 0 is then passed to
                // setText as the resource id.
                titleRes = ViewDataBinding.safeUnbox(viewModelTitleRes != null ? viewModelTitleRes.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelContentVisible = null;
                if (viewModel != null) {
                    viewModelContentVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(1, viewModelContentVisible);
                // Missing values unbox to false, so the root layout gets false until the view
                // model supplies a value.
                contentVisible = ViewDataBinding.safeUnbox(viewModelContentVisible != null ? viewModelContentVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelActionButtonVisible = null;
                if (viewModel != null) {
                    viewModelActionButtonVisible = viewModel.getRetryVisible();
                }
                updateLiveDataRegistration(2, viewModelActionButtonVisible);
                actionButtonVisible = ViewDataBinding.safeUnbox(viewModelActionButtonVisible != null ? viewModelActionButtonVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Integer> viewModelDescriptionRes = null;
                if (viewModel != null) {
                    viewModelDescriptionRes = viewModel.getErrorBodyRes();
                }
                updateLiveDataRegistration(3, viewModelDescriptionRes);
                descriptionRes = ViewDataBinding.safeUnbox(viewModelDescriptionRes != null ? viewModelDescriptionRes.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setText(titleRes);
        }
        // Only a full invalidation (0x20) attaches the listener. The listener reads mViewModel at
        // click time, so swapping the view model needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.actionButton, mCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibility(this.actionButton, actionButtonVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindVisibility(this.rootLayout, contentVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.descriptionText.setText(descriptionRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. Case 1 (the error-visible
     * LiveData) sets bit 0x2, and case 3 (the error-body LiveData) sets 0x8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
            case 1:
                return onChangeViewModelFlagTwo(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 2:
                return onChangeViewModelFlagOne(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 3:
                return onChangeViewModelCountTwo(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevia.android.pa.ui.fixme.FixMeViewModel viewModel = this.mViewModel;


        // A click that comes before setViewModel, or after the view model is set to null, does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 is the same id that setViewModel reports through notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.fixme.FixMeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private FixMeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 4 reserves LiveData registration slots 0 to 3, the slots used in executeBindings.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Source id 1 is the only listener here, so onItemClicked ignores sourceId.
        mCallback = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;


    private boolean onChangeViewModelCount(
            androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
