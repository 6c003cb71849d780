/*
 * Keeps dirty bits that record what changed, and executeBindings applies only the parts those bits
 * select. Setting the view model or a LiveData change sets a bit and requests a rebind, while
 * invalidateAll from the constructor forces the first full pass. Clicks on the button reach
 * onItemClicked through mCallback1.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingViewModel;

/**
 * Binds activity_success_pairing: the title and body text resources come from the view model's
 * LiveData (local fields 0 and 1), the button calls finishPairing.
 */
public class ActivitySuccessPairingBindingImpl extends ActivitySuccessPairingBinding implements com.dornevia.android.pa.listener.ClickListener.ClickHandler {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    // 0x1 title changed, 0x2 body changed, 0x4 view model set, 0x8 full bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySuccessPairingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: index 0 is the root LinearLayout, 1 the title, 2 the
        // body and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivitySuccessPairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.successTitle.setTag(null);
        this.successBody.setTag(null);
        this.finishButton.setTag(null);
        setRootTag(root);
        mCallback1 = new com.dornevia.android.pa.listener.ClickListener(this, 1);
        // Sets the full-bind bit, so the first pass binds every view and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits instead of adding to them, since 0x8 is inside every mask that
            // executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the id of the viewModel variable; any other id is refused with false.
        if (14 == variableId) {
            setViewModel((SuccessPairingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SuccessPairingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, meaning a new value of the whole LiveData, on local field 0 (title) or 1
        // (body) marks the binding dirty.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before binding, so a change made during this
            // pass sets new bits for a later pass.
            mDirtyFlags = 0;
        }
        SuccessPairingViewModel viewModel = mViewModel;
        LiveData<Integer> title = null;
        LiveData<Integer> body = null;
        if (viewModel != null) {
            title = viewModel.getSuccessTitle();
            body = viewModel.getSuccessBody();
        }
        // 0xd is 0x1 | 0x4 | 0x8, which covers a title change, a new view model or a full bind.
        // The 0xe mask below does the same with 0x2 for the body.
        if ((dirtyFlags & 0xdL) != 0) {
            // Moves observation to the current LiveData, or stops it when there is none.
            updateLiveDataRegistration(0, title);
            int titleRes = safeUnbox(title != null ? title.getValue() : null);
            // A null value unboxes to 0, and 0 leaves the existing text because 0 names no
            // resource.
            if (titleRes != 0) {
                this.successTitle.setText(titleRes);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, body);
            int bodyRes = safeUnbox(body != null ? body.getValue() : null);
            if (bodyRes != 0) {
                this.successBody.setText(bodyRes);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.finishButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked because mCallback1 is the only callback; with no view model set, the
     * click does nothing.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        SuccessPairingViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.finishPairing();
        }
    }
}
