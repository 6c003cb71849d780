/*
 * Lets Dagger's Android support inject a ChangeIconFragment; the nested Builder is the factory
 * that creates that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.save_program.change_icon.ChangeIconFragment;

public interface ChangeIconFragmentSubcomponent extends AndroidInjector<ChangeIconFragment> {
    interface Builder extends AndroidInjector.Factory<ChangeIconFragment> {
    }
}
