/*
 * Lets Dagger's Android support inject a BaseInAppPairingFragment; the nested Builder is the
 * factory that creates that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.inapppairing.BaseInAppPairingFragment;

public interface BaseInAppPairingFragmentSubcomponent extends AndroidInjector<BaseInAppPairingFragment> {
    interface Builder extends AndroidInjector.Factory<BaseInAppPairingFragment> { }
}
