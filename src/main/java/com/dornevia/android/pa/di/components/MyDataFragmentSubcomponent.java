/*
 * Lets Dagger's Android support inject a MyDataFragment; the nested Builder is the factory
 * creating it.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.consent.mydata.MyDataFragment;

public interface MyDataFragmentSubcomponent extends AndroidInjector<MyDataFragment> {
    interface Builder extends AndroidInjector.Factory<MyDataFragment> {
    }
}
