/*
 * Writes CourseAdapter instances into separate CoursesMainFragment fields, one field per static
 * method.
 */
package com.dornevia.android.pa.ui.fcg.courses;

import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter;

public final class CoursesMainFragmentInjector {

  /**
   * Despite the parameter name, this sets newToHearingAidAdapter. All four methods take the same
   * type, so the compiler does not catch a swapped adapter.
   */
  public static void injectPresenter(CoursesMainFragment coursesMainFragment,
      CourseAdapter coursesMainPresenter) {
    coursesMainFragment.newToHearingAidAdapter = coursesMainPresenter;
  }

  /**
   * Sets dailyLifeAdapter, not a footer field.
   */
  public static void injectFooter(CoursesMainFragment coursesMainFragment,
      CourseAdapter coursesMainFooter) {
    coursesMainFragment.dailyLifeAdapter = coursesMainFooter;
  }

  public static void injectRouter(CoursesMainFragment coursesMainFragment,
      CourseAdapter coursesMainRouter) {
    coursesMainFragment.soundAndHearingAdapter = coursesMainRouter;
  }

  public static void injectNavigator(CoursesMainFragment coursesMainFragment,
      CourseAdapter coursesMainNavigator) {
    coursesMainFragment.hearingLossAdapter = coursesMainNavigator;
  }
}
