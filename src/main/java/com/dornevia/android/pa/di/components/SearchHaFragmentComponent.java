/*
 * Declares the dagger.android injector for SearchHaFragment, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.findmyha.SearchHaFragment;
import dagger.android.AndroidInjector;

public interface SearchHaFragmentComponent extends AndroidInjector<SearchHaFragment> {
   interface Builder extends AndroidInjector.Factory<SearchHaFragment> {
   }
}
