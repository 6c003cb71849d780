/*
 * Declares the Dagger-Android injector type for CoursesMainFragment, with a nested factory that
 * builds one for a given fragment instance.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.CoursesMainFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link CoursesMainFragment}.
 */
public interface CoursesMainScreenInjector extends AndroidInjector<CoursesMainFragment> {
  interface CoursesMainScreenInjectorBuilder extends AndroidInjector.Factory<CoursesMainFragment> {}
}
