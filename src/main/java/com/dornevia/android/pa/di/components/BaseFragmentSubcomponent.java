/*
 * Lets Dagger's Android support inject a BaseFragment; the nested Builder is the factory that
 * creates it.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.base.BaseFragment;

public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
    interface Builder extends AndroidInjector.Factory<BaseFragment> {
    }
}
