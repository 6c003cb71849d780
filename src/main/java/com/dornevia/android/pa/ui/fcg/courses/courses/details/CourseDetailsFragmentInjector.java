/*
 * Assigns the given CourseDetailsAdapter directly to a CourseDetailsFragment's
 * courseDetailsAdapter field.
 */
package com.dornevia.android.pa.ui.fcg.courses.courses.details;

public final class CourseDetailsFragmentInjector {

    public static void injectArticle(CourseDetailsFragment coursesDetailFragment, CourseDetailsAdapter courseDetailsAdapter) {
        coursesDetailFragment.courseDetailsAdapter = courseDetailsAdapter;
    }
}
