/*
 * Data binding for the About screen layout. The constructor maps the layout's 18 views, wires
 * three click listeners and calls invalidateAll, so the first executeBindings sets every static
 * text, visibility and listener. A long of dirty bits records what changed: 0x1 a toolbar
 * property, 0x2 a new view model, 0x4 a full invalidation. executeBindings snapshots and clears
 * those bits, rebinds only the affected views and then runs the included toolbar binding. Clicks
 * come back through onItemClicked, which forwards a target id to the current view model.
 */
package com.dornevia.android.pa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dornevia.android.pa.binding.BindingAdapters;
import com.dornevia.android.pa.listener.ClickListener;
import com.dornevia.android.pa.ui.about.AboutViewModel;
import com.dornevia.pa.R;

public class AboutBinding extends FragmentAboutBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Slot 1, the app bar, includes layout_toolbar, and that include's binding lands in slot
        // 16 of the 18-entry bindings array.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(18);
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{16}, new int[]{R.layout.layout_toolbar});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // aboutItemsHolder carries no binding tag, so it is found by its id and stored in slot 17.
        SPARSE_VIEW_IDS.put(R.id.aboutItemsHolder, 17);
    }

    @Nullable
    private final View.OnClickListener openSourceClickListener;
    @Nullable
    private final View.OnClickListener privacyClickListener;
    @Nullable
    private final View.OnClickListener termsClickListener;
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final LinearLayout udiLayout;
    @NonNull
    private final LinearLayout subsection1Layout;
    @NonNull
    private final TextView subsection1Line1;
    @NonNull
    private final TextView subsection1Line2;
    @NonNull
    private final TextView subsection1Footer;
    // dirty flags
    private long dirtyFlags = -1;

    /**
     * @param bindingComponent - binding components that are for dedicated adapters
     * @param root             - view
     */
    public AboutBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root view and fills an 18-slot array, which the private
        // constructor then casts into typed views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDED_LAYOUTS, SPARSE_VIEW_IDS));
    }

    @Override
    public void setViewModel(@Nullable AboutViewModel infoText) {
        // The field is set before the dirty bit, so the next executeBindings reads the new model.
        this.mViewModel = infoText;
        synchronized (this) {
            // OR-ing the bit in keeps any pending toolbar or full-invalidation bits.
            dirtyFlags |= 0x2L;
        }
        // 14 is the id of the view model variable
        notifyPropertyChanged(14);
        // Schedules executeBindings instead of running it inline.
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // The flags are copied and cleared under the lock, so a change made while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        String appNameText = null;
        String UDIText = null;
        String udiNumberText = null;
        String firmwareText = null;
        AboutViewModel infoText = mViewModel;
        // The mask 6 keeps bits 0x2 and 0x4, so the view-model texts rebind after setViewModel or
        // a full invalidation. Flags of 0x4 give 6 & 4 = 4, so they rebind; flags of 0x1 give 0,
        // so they are skipped.
        final long invalidate = 6 & dirtyFlagsLocal;
        if (invalidate != 0) {
            // With no view model the three texts stay null, and the views they feed are cleared.
            if (infoText != null) {
                // read
                appNameText = infoText.getText(R.id.txt_appVersion);
                udiNumberText = infoText.getText(R.id.txt_UDI);
                firmwareText = infoText.getText(R.id.txt_ha_firmwareVersion);
            }

            // The UDI line is still built when the model is null, from the concat_string format,
            // the udi label and the number, which is then null.
            UDIText = String.format(
                    footerText.getResources().getString(R.string.concat_string),
                    footerText.getResources().getString(R.string.udi),
                    udiNumberText);
        }

        // XML Items Setup
        if ((dirtyFlagsLocal & 0x4L) != 0) {
            // Bit 0x4 is set by invalidateAll, which the constructor calls. These resource-driven
            // visibilities, static texts and listeners are therefore set on the first pass and
            // after full invalidations, but not on a plain view-model change.
            BindingAdapters.bindVisibleGone(icon, icon.getResources().getBoolean(R.bool.factoryDetailsEnabled));
            BindingAdapters.bindVisibleGone(udiLayout, udiLayout.getResources().getBoolean(R.bool.udiEnabled));
            BindingAdapters.bindVisibleGone(subsection1Layout, subsection1Layout.getResources().getBoolean(R.bool.subsection1Enabled));
            TextViewBindingAdapter.setText(subsection1Line1, subsection1Line1.getResources().getString(R.string.subsection1Line1));
            TextViewBindingAdapter.setText(subsection1Line2, subsection1Line2.getResources().getString(R.string.subsection1Line2));
            TextViewBindingAdapter.setText(subsection1Footer, subsection1Footer.getResources().getString(R.string.subsection1Footer));

            // The ClickListener ids 3, 1 and 2 given in the constructor decide which branch of
            // onItemClicked each of these views reaches.
            BindingAdapters.bindOnDebounceClickListener(openSourceLicences, openSourceClickListener);
            BindingAdapters.bindOnDebounceClickListener(privacyNotice, privacyClickListener);
            BindingAdapters.bindOnDebounceClickListener(termsOfUseTextView, termsClickListener);

            TextViewBindingAdapter.setText(titleText, titleText.getResources().getString(R.string.appManufacturerYear));
            TextViewBindingAdapter.setText(subtitleText, subtitleText.getResources().getString(R.string.aboutAppName));
        }
        // Uses the same mask as above, so these texts are applied in the same pass that read them.
        if (invalidate != 0) {
            TextViewBindingAdapter.setText(labelText, appNameText);
            TextViewBindingAdapter.setText(bodyText, firmwareText);
            TextViewBindingAdapter.setText(footerText, UDIText);
        }
        // Always runs, so the included toolbar updates even when only bit 0x1 was set and nothing
        // else here changed.
        executeBindingsOn(toolbarView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here or in the included toolbar counts as pending for the whole
            // binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Bit 0x4 alone already passes the 6 mask in
            // executeBindings, so the other bits are not needed.
            dirtyFlags = 0x4L;
        }
        // The toolbar has its own binding and flags, so it has to be invalidated separately.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the single local field declared to the superclass.
        switch (localFieldId) {
            case 0:
                return onViewStateChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the only variable id this layout accepts. Any other id returns false, telling the
        // caller nothing was set.
        if (14 == variableId) {
            setViewModel((AboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param bindings - views mapped from the layout
     */
    private AboutBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The superclass receives the typed views by their slot in the bindings array. The 1 is
        // the number of observed local fields, here the toolbar.
        super(bindingComponent, root, 1
                , (NestedScrollView) bindings[17]
                , (AppBarLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (MaterialButton) bindings[15]
                , (MaterialButton) bindings[13]
                , (MaterialButton) bindings[14]
                , (ToolbarBinding) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
        );

        // XML SETUP
        appBar.setTag(null);
        // Tags are cleared once the views are captured, since the layout used them only to mark
        // views for binding.
        icon.setTag(null);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        udiLayout = (LinearLayout) bindings[11];
        udiLayout.setTag(null);
        subsection1Layout = (LinearLayout) bindings[3];
        subsection1Layout.setTag(null);
        subsection1Line1 = (TextView) bindings[4];
        subsection1Line1.setTag(null);
        subsection1Line2 = (TextView) bindings[5];
        subsection1Line2.setTag(null);
        subsection1Footer = (TextView) bindings[6];
        subsection1Footer.setTag(null);
        openSourceLicences.setTag(null);
        privacyNotice.setTag(null);
        termsOfUseTextView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        labelText.setTag(null);
        bodyText.setTag(null);
        footerText.setTag(null);

        // Associates the root view with this binding.
        setRootTag(root);
        // listeners - we are implementing click handler
        openSourceClickListener = new ClickListener(this, 3);
        // Each listener calls onItemClicked on this binding with its own id.
        privacyClickListener = new ClickListener(this, 1);
        termsClickListener = new ClickListener(this, 2);
        // Sets bit 0x4 and requests a rebind, so the first pass binds every view.
        invalidateAll();
    }

    private boolean onViewStateChanged(
            ToolbarBinding localFieldId,
            int fieldId) {
        // Only a whole-object change on the toolbar sets bit 0x1; any other field id returns false
        // and leaves the flags alone.
        switch (fieldId) {
            // 0 stands for a change of all properties
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClicked(int viewId, View view) {
        // Each branch re-reads the current view model and does nothing if none is set. Ids 1, 2
        // and 3 pass the privacyNotice, termsOfUseTextView and openSourceLicences ids to
        // navigateTo.
        switch (viewId) {
            case 1:
                AboutViewModel mViewModel = AboutBinding.this.mViewModel;
                boolean mViewModelId = mViewModel != null;
                if (mViewModelId) {
                    mViewModel.navigateTo(R.id.privacyNotice);
                }
                break;
            case 2:
                mViewModel = AboutBinding.this.mViewModel;
                mViewModelId = mViewModel != null;
                if (mViewModelId) {
                    mViewModel.navigateTo(R.id.termsOfUseTextView);
                }
                break;
            case 3:
                mViewModel = AboutBinding.this.mViewModel;
                mViewModelId = mViewModel != null;
                if (mViewModelId) {
                    mViewModel.navigateTo(R.id.openSourceLicences);
                }
                break;
        }
    }
}
