/*
 * Assigns the given ProgramResourceFactory to the fragment's programResourcesFactory field, and
 * must run before the fragment reads that field.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus;

import com.dornevia.android.pa.program2.ProgramResourceFactory;

public final class DirectionalFocusFragmentInjector {

    /**
     * Will inject dependencies requested by {@link DirectionalFocusFragment}
     */
    public static void inject(DirectionalFocusFragment fragment, ProgramResourceFactory programResourceFactory) {
        fragment.programResourcesFactory = programResourceFactory;
    }
}
