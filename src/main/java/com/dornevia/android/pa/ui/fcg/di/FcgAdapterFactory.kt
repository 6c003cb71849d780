/*
 * Creates course adapters from a CourseSource. All four methods build a CourseAdapter from the
 * source's courses property, so each call returns a separate adapter with the same course content.
 */
package com.dornevia.android.pa.ui.fcg.di

import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter
import com.dornevia.android.pa.ui.fcg.courses.catalog.CourseSource

class FcgAdapterFactory {

    fun createCoursesAdapter(courseFactory: CourseSource) =
        CourseAdapter(courseFactory.courses)

    fun createArticlesAdapter(courseFactory: CourseSource) =
        CourseAdapter(courseFactory.courses)

    fun createTroubleshootAdapter(courseFactory: CourseSource) =
        CourseAdapter(courseFactory.courses)

    fun createNotificationsAdapter(courseFactory: CourseSource) =
        CourseAdapter(courseFactory.courses)
}
