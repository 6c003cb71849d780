/*
 * Concrete sound menu binding that maps the inflated views into typed fields and keeps them in
 * step with the view model's LiveData. Dirty flags drive the updates. setViewModel, invalidateAll
 * and the onFieldChange callbacks set bits, and requestRebind schedules executeBindings.
 * executeBindings reads and clears the flags under the lock, then updates only the views whose
 * inputs changed. Menu items go to the SoundMenuActivity from the binding component, so a
 * component must be supplied, and the toolbar binding is executed and invalidated along with this
 * one.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.android.pa.controls.draggableview.DragToCloseLayout;
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData;
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity;
import com.dornevia.android.pa.ui.soundmenu.SoundMenuItem;
import com.dornevia.android.pa.ui.soundmenu.SoundMenuViewModel;
import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.VerticalTextView;
import com.dornevia.ui.catalog.binding.RecyclerBindingAdapters;

import app.livedata.SingleLiveEvent;

import java.util.List;

public class SoundMenuBindingImpl extends SoundMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots: the view in slot 1 contains an include of layout_toolbar whose
        // binding fills slot 3. The pager, exitDemoMode and draggableView IDs are mapped to slots
        // 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {3}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.soundMenuPager, 4);
        sViewsWithIds.put(R.id.exitDemoMode, 5);
        sViewsWithIds.put(R.id.draggableView, 6);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 16. The bits are 1
     * for toolbar changed, 2 for menu items changed, 4 for menu visibility changed, 8 for view
     * model replaced and 16 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public SoundMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree filling the 7 slots described by sIncludes and sViewsWithIds;
        // the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable SoundMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 8 is inside masks 26 and 28, so a new view model makes the next pass re-read and
            // re-register both LiveData sources.
            this.mDirtyFlags |= 8L;
        }

        // 11 is the view model's variable ID, the same one setVariable accepts; listeners on this
        // binding are told the property changed before the rebind is requested.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes that arrive during
            // this pass set fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SoundMenuViewModel viewModel = this.mViewModel;
        List<SoundMenuItem> viewModelGetMenuItemsGetValue = null;
        LiveData<List<SoundMenuItem>> viewModelGetMenuItems = null;
        NonNullMediatorLiveData<Boolean> viewModelGetMenuVisible = null;
        boolean safeUnboxViewModelGetMenuVisibleGetValue = false;
        Boolean viewModelGetMenuVisibleGetValue = null;
        // Mask 30 covers bits 2, 4, 8 and 16. For example, after setViewModel the flags are 8 and
        // both inner branches run, while a visibility change alone (4) skips the menu-items
        // branch.
        if ((dirtyFlags & 30L) != 0L) {
            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelGetMenuItems = viewModel.getMenuItems();
                }
                // Registration runs even when the view model is null; passing null drops any
                // observer left on a previous LiveData in slot 1.
                this.updateLiveDataRegistration(1, viewModelGetMenuItems);

                if (viewModelGetMenuItems != null) {
                    viewModelGetMenuItemsGetValue = viewModelGetMenuItems.getValue();
                }
            }
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelGetMenuVisible = viewModel.getMenuVisible();
                }
                this.updateLiveDataRegistration(2, viewModelGetMenuVisible);

                if (viewModelGetMenuVisible != null) {
                    viewModelGetMenuVisibleGetValue = viewModelGetMenuVisible.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an empty
                // LiveData yields false.
                safeUnboxViewModelGetMenuVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetMenuVisibleGetValue);
            }
        }
        // The divider depends on no variable, so it is set only on a full rebind (bit 16), that
        // is, on the first pass and after invalidateAll.
        if ((dirtyFlags & 16L) != 0) {
            RecyclerBindingAdapters.setDivider(this.soundMenuRecyclerView, androidx.databinding.ViewDataBinding.getDrawableFromResource(this.soundMenuRecyclerView, R.drawable.sound_menu_item_divider));
        }
        if ((dirtyFlags & 28L) != 0) {
            // Runs when visibility, the view model or everything changed, using the unboxed value
            // from above, which is false if nothing was read.
            this.soundMenuRecyclerView.setHasFixedSize(safeUnboxViewModelGetMenuVisibleGetValue);
        }
        if ((dirtyFlags & 26L) != 0) {
            // The binding component was required to be non-null in the constructor. The list
            // passed may be null when there is no view model or the LiveData holds no value.
            this.mBindingComponent.getSoundMenuActivity().setMenuList(this.soundMenuRecyclerView, viewModelGetMenuItemsGetValue);
        }
        // The included toolbar runs its own pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarView);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included toolbar counts as pending work here too.
        if (this.toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags: 16 alone matches masks 30, 26 and 28 and the
            // divider check, so one pass refreshes every view. The toolbar is invalidated as well.
            this.mDirtyFlags = 16L;
        }

        this.toolbarView.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs follow the registration slots: 1 for the menu items LiveData, 2 for menu
        // visibility and 0 for the toolbar.
        switch(localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding)object, fieldId);

            case 1 :
                return onMenuItemsChanged((SingleLiveEvent<List<SoundMenuItem>>)object, fieldId);

            case 2 :
                return onFixedSizeChanged((NonNullMediatorLiveData<Boolean>)object, fieldId);

        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarBinding Toolbar, int fieldId) {
        // Only field ID 0, the whole-object change, marks the source dirty; any other ID returns
        // false and no rebind follows.
        if (fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Bit 1 lies outside every mask in executeBindings, so a toolbar change alone
            // refreshes no view here, though hasPendingBindings still reports true.
            this.mDirtyFlags |= 1L;
        }

        return true;
    }

    private boolean onMenuItemsChanged(SingleLiveEvent<List<SoundMenuItem>> MenuItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Bit 2 is inside masks 30 and 26, so the next pass re-reads the menu items and passes
            // them to the activity.
            this.mDirtyFlags |= 2L;
        }

        return true;
    }

    private boolean onFixedSizeChanged(NonNullMediatorLiveData<Boolean> FixedSize, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Bit 4 is inside masks 30 and 28, so the next pass re-reads visibility and calls
            // setHasFixedSize again.
            this.mDirtyFlags |= 4L;
        }

        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, since its LiveData observers need one to
        // receive updates.
        this.toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the same variable ID that setViewModel notifies; any other ID returns false.
        if (11 == variableId) {
            this.setViewModel((SoundMenuViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private SoundMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the superclass is the number of observable local fields, matching IDs 0
        // to 2 in onFieldChange. Each cast relies on the slot positions set up in sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 3, (DragToCloseLayout)bindings[0], (View)bindings[6], (VerticalTextView)bindings[5], (ViewPager2)bindings[4], (ConstraintLayout)bindings[1], (RecyclerView)bindings[2], (ToolbarBinding)bindings[3]);
        // Throws at construction if the binding component is null, so the getSoundMenuActivity
        // call in executeBindings has a component to use.
        this.ensureBindingComponentIsNotNull(SoundMenuActivity.class);
        this.draggableView.setTag((Object)null);
        this.container.setTag((Object)null);
        this.soundMenuRecyclerView.setTag((Object)null);
        // setRootTag tags the root with this binding; invalidateAll then queues the first full
        // pass with flags 16.
        this.setRootTag(root);
        this.invalidateAll();
    }

}
