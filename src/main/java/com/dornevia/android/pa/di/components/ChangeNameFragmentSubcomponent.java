/*
 * Lets Dagger's Android support inject a ChangeNameFragment; the nested Builder is the factory
 * creating that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.save_program.ChangeNameFragment;

public interface ChangeNameFragmentSubcomponent extends AndroidInjector<ChangeNameFragment> {
    interface Builder extends AndroidInjector.Factory<ChangeNameFragment> { }
}
