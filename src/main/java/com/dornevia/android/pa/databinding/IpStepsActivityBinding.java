/*
 * Binds the step screen to an IpStepsViewModel. One LiveData of IpProgress drives the progress bar
 * through an adapter taken from the binding component, and a click on the icon image asks the view
 * model for help. The dirty bits are 0x1 for a progress change, 0x2 for setViewModel and 0x4 for
 * invalidateAll. executeBindings clears them under a lock and refreshes the progress bar when any
 * of the three is set. The binding component must be non-null, which the private constructor
 * checks.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.interactivepersonalization.ipparent.IpProgress;
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel;
import com.dornevia.pa.R;

public class IpStepsActivityBinding extends IpStepsBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 3 to 7 hold views found by id only. Slots 0 to 2 hold the root, the icon and the
        // progress bar, which mapBindings locates without this table.
        sViewsWithIds.put(R.id.exitDemoMode, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ipChildFragmentContainer, 5);
        sViewsWithIds.put(R.id.ipActivityTooltip, 6);
        sViewsWithIds.put(R.id.ipHelpFragmentContainer, 7);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public IpStepsActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel ViewModel) {
        // Bit 0x2 is part of mask 0x7, so on the next rebind a new view model's progress LiveData
        // is read and registered again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IpStepsViewModel viewModel = this.mViewModel;
        IpProgress progress = null;

        // For example, a progress change sets 0x1; 0x1 & 0x7 is nonzero, so the LiveData is read
        // again. With no view model, progress stays null and is still passed on.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<IpProgress> viewModelProgress = null;
            if (viewModel != null) {
                viewModelProgress = viewModel.getProgressState();
            }
            // Slot 0 ties this LiveData to case 0 of onFieldChange, which sets bit 0x1.
            updateLiveDataRegistration(0, viewModelProgress);

            if (viewModelProgress != null) {
                progress = viewModelProgress.getValue();
            }
        }
        // Only invalidateAll sets 0x4, so the debounced listener is attached once; it reads
        // mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindOnDebounceClickListener(this.iconImage, mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The progress adapter comes from the binding component's getIpStepsActivity, which is
            // why the constructor requires a component.
            this.mBindingComponent.getIpStepsActivity().updateProgress(this.progressBar, progress);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData(((androidx.lifecycle.MutableLiveData<com.dornevia.android.pa.interactivepersonalization.ipparent.IpProgress>) object), fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel viewModel = this.mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setHelpDemanded(true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private IpStepsActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Field count 1 reserves the single LiveData slot used for progress.
        super(bindingComponent, root, 1
                , (com.dornevia.ui.catalog.components.VerticalTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.dornevia.android.pa.controls.dialogs.tooltip.ToolTipRelativeLayout) bindings[6]
                , (androidx.fragment.app.FragmentContainerView) bindings[5]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        // Fails at construction when no binding component supplying IpStepsActivity was given,
        // rather than at the first executeBindings.
        ensureBindingComponentIsNotNull(com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity.class);
        this.iconImage.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Source id 1 is this binding's only listener, so onItemClicked does not check
        // sourceId.
        mCallback = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * fieldId 0 signals a new LiveData value; other ids leave the flags untouched and return
     * false.
     */
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<com.dornevia.android.pa.interactivepersonalization.ipparent.IpProgress> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;


}
