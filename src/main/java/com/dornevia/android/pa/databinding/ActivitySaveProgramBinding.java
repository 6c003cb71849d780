/*
 * Binds the save-program activity layout to typed references. inflate builds the view tree from
 * R.layout.activity_save_program and passes its root to bind. bind looks up four required children
 * by ID in a fixed order and throws, naming the first one absent, if any lookup returns null. The
 * root layout and the included toolbar's own binding are exposed to callers.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.pa.R;
import com.dornevia.ui.catalog.components.VerticalTextView;

public final class ActivitySaveProgramBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included toolbar layout, built by ToolbarBinding.bind on the view
     * found under R.id.toolbarView.
     */
    @NonNull
    public final ToolbarBinding toolbarView;

    private ActivitySaveProgramBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull Guideline centerGuidline, @NonNull VerticalTextView exitDemoMode,
                                       @NonNull FragmentContainerView navHostFragment, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarView = toolbarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySaveProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySaveProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params. Attaching happens separately below, which ensures bind receives
        // the layout's own root rather than the parent. When attachToParent is true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_save_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySaveProgramBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup, so the error names the first one missing.
        String missingId;
        // Every failed lookup breaks out of this block to the throw below; reaching the return
        // means all four views were found.
        missingView: {
            missingId = "centerGuidline";
            Guideline centerGuidline = (Guideline) rootView.findViewById(R.id.centerGuidline);
            if (centerGuidline == null) {
                break missingView;
            }

            missingId = "exitDemoMode";
            VerticalTextView exitDemoMode = (VerticalTextView) rootView.findViewById(R.id.exitDemoMode);
            if (exitDemoMode == null) {
                break missingView;
            }

            missingId = "navHostFragment";
            FragmentContainerView navHostFragment = (FragmentContainerView) rootView.findViewById(R.id.nav_host_fragment);
            if (navHostFragment == null) {
                break missingView;
            }

            missingId = "toolbarView";
            View toolbarView = rootView.findViewById(R.id.toolbarView);
            if (toolbarView == null) {
                break missingView;
            }
            // The toolbar is an included layout, so its own binding is built from the found view,
            // and ToolbarBinding.bind can itself throw if that layout's children are missing.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);

            // The cast assumes the layout's root is a ConstraintLayout; any other root type makes
            // this throw ClassCastException.
            return new ActivitySaveProgramBinding((ConstraintLayout) rootView, centerGuidline,
                    exitDemoMode, navHostFragment, toolbarBinding);
        }
        // Reached only after a break, with missingId holding the last name assigned. For example,
        // it reports "navHostFragment" when the guideline and exitDemoMode were found but the
        // fragment container was not.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
