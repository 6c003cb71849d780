/*
 * Declares the Dagger-Android injector type for CourseDetailsFragment, plus a nested factory whose
 * create method builds one for a given fragment instance.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.courses.details.CourseDetailsFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link CourseDetailsFragment}.
 */
public interface CourseDetailsScreenInjector extends AndroidInjector<CourseDetailsFragment> {
  interface CourseDetailsScreenInjectorBuilder extends AndroidInjector.Factory<CourseDetailsFragment> {}
}
