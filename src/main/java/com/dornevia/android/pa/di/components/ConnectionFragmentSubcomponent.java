/*
 * Lets Dagger's Android support inject a ConnectionFragment; the nested Builder is the factory
 * creating that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.connection.ConnectionFragment;

public interface ConnectionFragmentSubcomponent extends AndroidInjector<ConnectionFragment> {
    interface Builder extends AndroidInjector.Factory<ConnectionFragment> {
    }
}
