/*
 * Binds a left and a right volume meter, two value bubbles, a title text and a view group to a
 * RightLeftVolumeViewModel, and turns meter movement back into view model calls. Ten LiveData
 * values from the model are observed as local fields 0–9, and each change sets one bit of
 * mDirtyFlags. setViewModel sets 0x400 and invalidateAll sets 0x800. executeBindings snapshots and
 * clears the flags, then re-reads and re-registers only the LiveData whose masks meet the
 * snapshot, and pushes those values through BindingAdapters. Meter callbacks return through
 * onVolumeChanged, with id 1 for right and id 2 for left.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dornevia.android.pa.controls.volumecontrol.VolumeListener;
import com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeViewModel;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.WadsVolumeBubble;

/**
 * The constructor hands this object to both VolumeListener callbacks with different ids, and
 * onVolumeChanged uses those ids to tell the two sides apart.
 */
public class RightLeftVolumeBinding extends RightLeftVolumeBinding2 implements com.dornevia.android.pa.listener.VolumeListener.VolumeHandler
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.leftRightGuidelineView, 7);
        sViewsWithIds.put(R.id.txt_barLeftName, 8);
    }
    /**
     * Bits 0x1 to 0x200 mark changes to local fields 0–9, 0x400 marks a new view model and 0x800 a
     * full invalidation; the constructor's invalidateAll replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final Group volumeGroup;

    @Nullable
    private final VolumeListener leftCallback;
    @Nullable
    private final VolumeListener rightCallback;

    public RightLeftVolumeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 9 is the size of the bindings array, covering indices 0 through 8 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RightLeftVolumeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 10 is the number of local field ids, matching cases 0–9 in onFieldChange and the ids
        // passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (VolumeMeterBarLayout) bindings[4]
            , (VolumeMeterBarLayout) bindings[3]
            , (View) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (WadsVolumeBubble) bindings[2]
            , (WadsVolumeBubble) bindings[1]
        );
        this.leftMeter.setTag(null);
        this.rightMeter.setTag(null);
        this.volumeGroup = (Group) bindings[6];
        this.volumeGroup.setTag(null);
        this.contentView.setTag(null);
        this.txtLeftName.setTag(null);
        this.volumeLeftView.setTag("left");
        this.volumeRightView.setTag("right");
        setRootTag(root);
        // listeners
        leftCallback = new com.dornevia.android.pa.listener.VolumeListener(this, 2);
        rightCallback = new com.dornevia.android.pa.listener.VolumeListener(this, 1);
        // Sets only 0x800, which every mask in executeBindings includes, so the first pass reads
        // every value and also attaches the meter listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
                // Overwrites the flags instead of ORing, because 0x800 alone already selects every
                // branch in executeBindings.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        switch(variableId)
        {
        // viewModel
        case 14:
            // Id 14 is the viewModel variable; any other id returns false, which tells the caller
            // the variable was not handled.
            setViewModel((RightLeftVolumeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RightLeftVolumeViewModel ViewModel)
    {
        // The field is assigned before the flag is set, so any rebind that sees 0x400 reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this)
        {
            // 0x400 is part of every mask in executeBindings, so a new model causes every LiveData
            // to be read again and registered against it.
            mDirtyFlags |= 0x400L;
        }
        // Notifies with the same id 14 that setVariable uses for the view model.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId)
    {
        // Local field ids are the ids passed to updateLiveDataRegistration in executeBindings; a
        // handler that returns true makes the framework request a rebind.
        switch (localFieldId)
        {
            case 0 :
                return onRightPositionChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer>) object, fieldId);
            case 1 :
                return onLeftPositionChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer>) object, fieldId);
            case 2 :
                return onMutedChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Boolean>) object, fieldId);
            case 3 :
                return onRightLevelChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onLeftGainChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer>) object, fieldId);
            case 5 :
                return onRightVolumeChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer>) object, fieldId);
            case 6 :
                return onLeftMaxChanged((com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer>) object, fieldId);
            case 7 :
                return onLeftTextChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onRightTextChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onRightPositionChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            // Only fieldId 0 counts as a change; any other id leaves the flags untouched and
            // returns false.
            case 0:
            {
                synchronized(this)
                {
                    // Field 0 maps to bit 0x1, and each handler below sets bit 1 shifted left by
                    // its local field id, so field 5, for example, sets 0x20.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLeftPositionChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onMutedChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Boolean> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLeftGainChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRightLevelChanged(androidx.lifecycle.MutableLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRightVolumeChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLeftMaxChanged(com.dornevia.android.pa.observable.base.NonNullMediatorLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLeftTextChanged(androidx.lifecycle.MutableLiveData<Integer> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRightTextChanged(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            // Copying and clearing under the lock means a change flagged while the views are
            // updating sets its bit again and is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each default of 0, false or null stays in place when its branch is skipped, and each
        // value is applied only under the same mask that computed it, except the two positions,
        // which both meters share.
        int rightLevelInt = 0;
        int leftGainDivSpinnerInt = 0;
        int rightPositionNumber = 0;
        int leftPositionNumber = 0;
        NonNullMediatorLiveData<Integer> viewModelIntegerRightPosition = null;
        NonNullMediatorLiveData<Integer> viewModelIntegerLeftPosition = null;
        NonNullMediatorLiveData<Integer> viewModelIntegerLeftVolumeStep = null;
        NonNullMediatorLiveData<Integer> viewModelIntegerRightVolumeStep = null;
        NonNullMediatorLiveData<Boolean> viewModelBooleanMuteState = null;
        boolean mutedStateValue = false;
        int rightVolumeStepNumber = 0;
        NonNullMediatorLiveData<Integer> viewModelIntegerTitleResource = null;
        java.lang.Integer titleResourceValue = null;
        LiveData<Boolean> viewModelBooleanRightEnabled = null;
        boolean rightEnabledValue = false;
        LiveData<Boolean> viewModelBooleanLeftEnabled = null;
        boolean leftEnabledValue = false;
        RightLeftVolumeViewModel viewModel = this.viewModel;
        int leftLevelInt = 0;
        LiveData<Integer> viewModelIntegerLeftLevel = null;
        LiveData<Integer> viewModelIntegerRightVolume = null;

        // 0xfff covers all twelve flag bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfffL) != 0)
        {


            // 0xcc9 is the union of the two meter masks, 0xcc1 and 0xc49, so the shared positions
            // are fresh whenever either meter is rebound.
            if ((dirtyFlags & 0xcc9L) != 0)
            {
                    if (viewModel != null)
                    {
                        // read viewModel.rightPosition
                        viewModelIntegerRightPosition = viewModel.getProgramIndex();
                        // read viewModel.leftPosition
                        viewModelIntegerLeftPosition = viewModel.getVolumeLevel();
                    }
                // Registering under an id makes later changes arrive in onFieldChange as that
                // local field; a null LiveData removes the registration, as happens when no view
                // model is set.
                updateLiveDataRegistration(0, viewModelIntegerRightPosition);
                updateLiveDataRegistration(6, viewModelIntegerLeftPosition);


                    // read viewModel.rightPosition.getValue()
                rightPositionNumber = safeUnbox(viewModelIntegerRightPosition != null ? viewModelIntegerRightPosition.getValue() : null);
                    // read viewModel.leftPosition.getValue()
                leftPositionNumber = safeUnbox(viewModelIntegerLeftPosition != null ? viewModelIntegerLeftPosition.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0)
            {


                    if (viewModel != null)
                    {
                        // read viewModel.titleResource
                        viewModelIntegerTitleResource = viewModel.getTitleResource();
                    }
                updateLiveDataRegistration(4, viewModelIntegerTitleResource);

                // titleResourceValue stays a nullable Integer, so a null value reaches
                // bindTextResource without being unboxed.
                if (viewModelIntegerTitleResource != null)
                {
                    titleResourceValue = viewModelIntegerTitleResource.getValue();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0)
            {


                    if (viewModel != null)
                    {
                        // read viewModel.rightEnabled
                        viewModelBooleanRightEnabled = viewModel.getRightEnabled();
                    }
                updateLiveDataRegistration(8, viewModelBooleanRightEnabled);
                // A missing model or a null value unboxes to false.
                rightEnabledValue = safeUnbox(viewModelBooleanRightEnabled != null ? viewModelBooleanRightEnabled.getValue() : null);


            }
            if ((dirtyFlags & 0xe00L) != 0)
            {


                    if (viewModel != null)
                    {
                        // read viewModel.leftEnabled
                        viewModelBooleanLeftEnabled = viewModel.getLeftEnabled();
                    }
                updateLiveDataRegistration(9, viewModelBooleanLeftEnabled);
                leftEnabledValue = safeUnbox(viewModelBooleanLeftEnabled != null ? viewModelBooleanLeftEnabled.getValue() : null);


            }
            // Selects local fields 0, 6 and 7 (bits 0x1, 0x40 and 0x80) together with 0x400 and
            // 0x800.
            if ((dirtyFlags & 0xcc1L) != 0)
            {

                    if (viewModel != null)
                    {
                        // read viewModel.leftVolume
                        viewModelIntegerLeftLevel = viewModel.getLeftVolume();
                    }
                updateLiveDataRegistration(7, viewModelIntegerLeftLevel);
                leftLevelInt = safeUnbox(viewModelIntegerLeftLevel != null ? viewModelIntegerLeftLevel.getValue() : null);


            }
            // For example, a change on field 3 sets 0x8: 0x8 & 0xc49 is not 0, so the right level
            // is read again, while 0x8 & 0xcc1 is 0, so the left level is left alone.
            if ((dirtyFlags & 0xc49L) != 0)
            {


                    if (viewModel != null)
                    {
                        // read viewModel.rightVolume
                        viewModelIntegerRightVolume = viewModel.getRightVolume();
                    }
                updateLiveDataRegistration(3, viewModelIntegerRightVolume);
                rightLevelInt = safeUnbox(viewModelIntegerRightVolume != null ? viewModelIntegerRightVolume.getValue() : null);


            }
            // Only local field 2, a new model or a full invalidation reaches this branch.
            if ((dirtyFlags & 0xc04L) != 0)
            {




                    if (viewModel != null)
                    {
                        // read viewModel.muteState
                        viewModelBooleanMuteState = viewModel.getMuteState();
                    }
                updateLiveDataRegistration(2, viewModelBooleanMuteState);
                mutedStateValue = safeUnbox(viewModelBooleanMuteState != null ? viewModelBooleanMuteState.getValue() : null);


            }
            if ((dirtyFlags & 0xc02L) != 0)
            {


                    if (viewModel != null)
                    {
                        // read viewModel.leftVolumeStep
                        viewModelIntegerLeftVolumeStep = viewModel.getLeftVolumeStep();
                    }
                updateLiveDataRegistration(1, viewModelIntegerLeftVolumeStep);


                    // read viewModel.leftVolumeStep.getValue()
                leftGainDivSpinnerInt = safeUnbox(viewModelIntegerLeftVolumeStep != null ? viewModelIntegerLeftVolumeStep.getValue() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0)
            {


                    if (viewModel != null)
                    {
                        // read viewModel.rightVolumeStep
                        viewModelIntegerRightVolumeStep = viewModel.getRightVolumeStep();
                    }
                updateLiveDataRegistration(5, viewModelIntegerRightVolumeStep);


                    // read viewModel.rightVolumeStep.getValue()
                rightVolumeStepNumber = safeUnbox(viewModelIntegerRightVolumeStep != null ? viewModelIntegerRightVolumeStep.getValue() : null);
            }
        }
        // Only a full invalidation attaches the meter listeners; setViewModel sets 0x400 alone, so
        // the same callback objects stay attached when the model changes.
        if ((dirtyFlags & 0x800L) != 0)
        {
                BindingAdapters.bindOnVolumeChange(this.leftMeter, leftCallback);
                BindingAdapters.bindOnVolumeChange(this.rightMeter, rightCallback);
        }
        if ((dirtyFlags & 0xe00L) != 0)
        {
                BindingAdapters.bindBarActive(this.leftMeter, leftEnabledValue);
        }
        if ((dirtyFlags & 0xcc1L) != 0)
        {
                // The left meter receives both positions and the left level; the right meter below
                // gets the same positions with the right level.
                BindingAdapters.bindVolumeMeter(this.leftMeter, rightPositionNumber, leftPositionNumber, leftLevelInt);
        }
        if ((dirtyFlags & 0xd00L) != 0)
        {
                BindingAdapters.bindBarActive(this.rightMeter, rightEnabledValue);
        }
        if ((dirtyFlags & 0xc49L) != 0)
        {
                BindingAdapters.bindVolumeMeter(this.rightMeter, rightPositionNumber, leftPositionNumber, rightLevelInt);
        }
        if ((dirtyFlags & 0xc04L) != 0)
        {
                // Visibility follows mutedStateValue, which is false when no view model is set.
                BindingAdapters.bindVisibility(this.volumeGroup, mutedStateValue);
        }
        if ((dirtyFlags & 0xc10L) != 0)
        {
                BindingAdapters.bindTextResource(this.txtLeftName, titleResourceValue);
        }
        if ((dirtyFlags & 0xc02L) != 0)
        {
                BindingAdapters.bindBubbleValue(this.volumeLeftView, leftGainDivSpinnerInt);
        }
        if ((dirtyFlags & 0xc20L) != 0)
        {
                BindingAdapters.bindBubbleValue(this.volumeRightView, rightVolumeStepNumber);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onVolumeChanged(int id, int value, boolean fromUser)
    {
        // Reads the field once into a local, so the whole method uses the same model; a null model
        // drops the event.
        RightLeftVolumeViewModel viewModel = this.viewModel;
            // Id 1 comes from rightCallback and id 2 from leftCallback; any other id is ignored.
            if (id == 1) { if((viewModel != null)) {
                        viewModel.onVolumeChanged(Side.RIGHT, value, fromUser);
                    }
            }
            else if (id == 2) { if((viewModel != null)) {
                        viewModel.onVolumeChanged(Side.LEFT, value, fromUser);
                    }
            }
    }
}
