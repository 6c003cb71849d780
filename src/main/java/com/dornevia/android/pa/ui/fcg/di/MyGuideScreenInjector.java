/*
 * Declares the Dagger-Android injector type for MyGuideFragment and a nested factory that builds
 * one per fragment instance.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.MyGuideFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link MyGuideFragment}.
 */
public interface MyGuideScreenInjector extends AndroidInjector<MyGuideFragment> {
  interface MyGuideScreenInjectorBuilder extends AndroidInjector.Factory<MyGuideFragment> {}
}
