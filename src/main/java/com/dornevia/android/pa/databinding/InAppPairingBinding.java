/*
 * Binds a permission-setup screen to an InAppPairingViewModel; the screen has three buttons and an
 * included toolbar layout. Three ClickListener instances carry source ids 1 to 3, and
 * onItemClicked uses that id to choose one of three view model methods, reading the view model at
 * click time. The included binding runs in step with this one, because invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each pass through to it. Of the dirty
 * bits (0x1 toolbar change, 0x2 view model, 0x4 full invalidation), executeBindings acts only on
 * 0x4, which attaches the listeners.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevia.pa.R;

public class InAppPairingBinding extends AskForPermissionsBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {


    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots: the root in slot 0, three buttons in slots 1 to 3, the
        // layout_toolbar include in slot 4 inside the root, and three id-only text views in slots
        // 5 to 7.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0
                , new String[]{"layout_toolbar"}
                , new int[]{4}
                , new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setupText, 5);
        sViewsWithIds.put(R.id.setupDescriptionText, 6);
        sViewsWithIds.put(R.id.setupSecondDescriptionText, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public InAppPairingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel ViewModel) {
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
        // Listeners are set only on a full invalidation. They call back into this binding, so they
        // never need replacing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.locationAccessButton.setOnClickListener(mCallback1);
            this.locationServiceButton.setOnClickListener(mCallback2);
            this.bluetoothServiceButton.setOnClickListener(mCallback3);
        }
        // The included binding's pending work runs in the same pass, so it updates together with
        // this layout.
        executeBindingsOn(permissionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for a settled
        // layout sees both.
        if (permissionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated first, so the single rebind requested next covers
        // both.
        permissionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.dornevia.android.pa.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(
            com.dornevia.android.pa.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // Each case is reached by the listener built with that id in the constructor: id 1 is on
        // locationServiceButton, id 2 on bluetoothServiceButton and id 3 on locationAccessButton.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel viewModel = this.mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBluetoothRetry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel viewModel1 = this.mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.onLocationConfirmed();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel viewModel2 = this.mViewModel;


                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel2.onScanRetry();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private InAppPairingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Field count 1 reserves one observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.dornevia.android.pa.databinding.ToolbarBinding) bindings[4]
        );
        this.locationAccessButton.setTag(null);
        this.locationServiceButton.setTag(null);
        this.bluetoothServiceButton.setTag(null);
        // The root ConstraintLayout is not passed to the base class, so this class holds it itself
        // in order to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each id must match its case in onItemClicked: allow is 3, deny 1, settings 2.
        // Swapping them routes clicks to the wrong view model handler.
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 3);
        mCallback2 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        mCallback3 = new com.dornevia.android.pa.listener.ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down keeps the included binding under the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.permissionsBinding.setLifecycleOwner(lifecycleOwner);
    }
}
