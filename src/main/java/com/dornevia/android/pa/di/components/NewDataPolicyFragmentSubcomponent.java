/*
 * Lets Dagger's Android support inject a NewDataPolicyFragment; the nested Builder is the factory
 * that creates that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.consent.fragments.NewDataPolicyFragment;

public interface NewDataPolicyFragmentSubcomponent extends AndroidInjector<NewDataPolicyFragment> {
    interface Builder extends AndroidInjector.Factory<NewDataPolicyFragment> {
    }
}
