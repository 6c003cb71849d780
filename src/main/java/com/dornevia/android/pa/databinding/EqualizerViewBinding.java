/*
 * Connects three LiveData equalizer levels from an EqualizerViewModel to three volume bubbles, and
 * sets up a fixed-size list. When a level changes, the observer calls onFieldChange, which sets
 * one dirty bit. Replacing the view model and calling invalidateAll also set bits. requestRebind
 * later runs executeBindings. It takes a copy of the bits and clears them under the object lock,
 * then re-reads only the levels whose masks match and pushes each level to its bubble through
 * BindingAdapters.bindEqualizerBubbleValue.
 */
package com.dornevia.android.pa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevia.pa.R;

/**
 * Dirty bits: 0x1 bass, 0x2 middle and 0x4 treble LiveData changed, 0x8 view model replaced, 0x10
 * full invalidation. Each bubble's mask joins its own level bit with 0x8 and 0x10, so bubbleOne
 * uses 0x19, bubbleTwo 0x1a and bubbleThree 0x1c.
 */
public class EqualizerViewBinding extends FragmentEqualizerBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here have ids but no binding expression, and they fill slots 5 to 10 of the
        // bindings array. Slots 0 to 4 come from the views' binding tags, which the constructor
        // clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.equalizerGuidelineView, 5);
        sViewsWithIds.put(R.id.equalizerParent, 6);
        sViewsWithIds.put(R.id.textViewBassTitle, 7);
        sViewsWithIds.put(R.id.textViewMiddleTitle, 8);
        sViewsWithIds.put(R.id.textViewTrebleTitle, 9);
        sViewsWithIds.put(R.id.equalizerComponent, 10);
    }
    // Invalidate flag bits. Each bit denotes a binding expression that can change
    private long mDirtyFlags = -1L;

    public EqualizerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 covers slot indices 0 to 10, the highest index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EqualizerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots; it matches localFieldId 0 to 2 in onFieldChange
        // and the registrations in executeBindings.
        super(bindingComponent, root, 3
            , (com.dornevia.android.pa.controls.equalizer.EqualizerComponent) bindings[10]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.dornevia.ui.catalog.components.WadsVolumeBubble) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.dornevia.ui.catalog.components.WadsVolumeBubble) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.dornevia.ui.catalog.components.WadsVolumeBubble) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings read, once each view has been stored in its
        // field.
        this.container.setTag(null);
        this.list.setTag(null);
        this.bubbleOne.setTag(null);
        this.bubbleTwo.setTag(null);
        this.bubbleThree.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x10 and schedules the first binding pass, so
        // every bubble and the list are set up once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which loses nothing because
                // every mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters and executeBindings use, so no
            // half-updated value is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (14 == variableId) {
            setViewModel((com.dornevia.android.pa.ui.equalizer.EqualizerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevia.android.pa.ui.equalizer.EqualizerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 forces all three levels to be re-read from the new view model on the next
            // pass, even if their LiveData did not change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 bass, 1 middle, 2
        // treble. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBassLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeMiddleLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeTrebleLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBassLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBassLevel, int fieldId) {
        // Only fieldId 0 marks the level dirty; any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMiddleLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMiddleLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrebleLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTrebleLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Levels stay 0 when the view model or its LiveData is null, so the bubbles then show 0.
        int ViewModelBassLevelGet = 0;
        int ViewModelMiddleLevelGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTrebleLevel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMiddleLevel = null;
        com.dornevia.android.pa.ui.equalizer.EqualizerViewModel viewModel = mViewModel;
        int ViewModelTrebleLevelGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBassLevel = null;

        // 0x1f is any of the five bits. For example, if only the middle level changes, the flags
        // are 0x2. Then 0x2 & 0x19 and 0x2 & 0x1c are 0, while 0x2 & 0x1a is 0x2, so only the
        // middle level is read and only bubbleTwo is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBassLevel()
                    ViewModelBassLevel = viewModel.getBassLevel();
                }
                // Points observer slot 0 at the current bass LiveData, so its later changes come
                // back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, ViewModelBassLevel);

                // safeUnbox turns a null Integer into 0 instead of throwing.
                if (ViewModelBassLevel != null) {
                    // read viewModel.getBassLevel().getValue()
                    ViewModelBassLevelGet = ViewDataBinding.safeUnbox(ViewModelBassLevel.getValue());
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMiddleLevel()
                    ViewModelMiddleLevel = viewModel.getMiddleLevel();
                }
                updateLiveDataRegistration(1, ViewModelMiddleLevel);

                if (ViewModelMiddleLevel != null) {
                    // read viewModel.getMiddleLevel().getValue()
                    ViewModelMiddleLevelGet = ViewDataBinding.safeUnbox(ViewModelMiddleLevel.getValue());
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTrebleLevel()
                    ViewModelTrebleLevel = viewModel.getTrebleLevel();
                }
                updateLiveDataRegistration(2, ViewModelTrebleLevel);

                if (ViewModelTrebleLevel != null) {
                    // read viewModel.getTrebleLevel().getValue()
                    ViewModelTrebleLevelGet = ViewDataBinding.safeUnbox(ViewModelTrebleLevel.getValue());
                }
            }
        }
        // setHasFixedSize is applied only on full invalidation, because no LiveData feeds it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.list.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Bubble one always shows the bass level, bubble two the middle level, and bubble
            // three the treble level.
            com.dornevia.android.pa.binding.BindingAdapters.bindEqualizerBubbleValue(this.bubbleOne, ViewModelBassLevelGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindEqualizerBubbleValue(this.bubbleTwo, ViewModelMiddleLevelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.dornevia.android.pa.binding.BindingAdapters.bindEqualizerBubbleValue(this.bubbleThree, ViewModelTrebleLevelGet);
        }
    }
}
