/*
 * Lets Dagger's Android support inject a FaqFragment; the nested Builder creates that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.faq.FaqFragment;

public interface FaqFragmentSubcomponent extends AndroidInjector<FaqFragment> {
    interface Builder extends AndroidInjector.Factory<FaqFragment> {
    }
}
