/*
 * Lets Dagger's Android support inject an AskForPermissionsFragment; the nested Builder is the
 * factory that creates that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.inapppairing.AskForPermissionsFragment;

public interface AskForPermissionsFragmentSubcomponent extends AndroidInjector<AskForPermissionsFragment> {
    interface Builder extends AndroidInjector.Factory<AskForPermissionsFragment> {
    }
}
