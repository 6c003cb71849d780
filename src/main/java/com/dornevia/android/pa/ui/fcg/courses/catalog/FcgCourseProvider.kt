/*
 * Supplies the two catalog courses, picking the first course's articles from the production model
 * of the master device reported by the SDK interactor. The model checks run once, when the
 * provider is constructed, so getCourses keeps using those results. Each getCourses call builds
 * new FcgCourseData objects.
 */
package com.dornevia.android.pa.ui.fcg.courses.catalog

import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData
import com.dornevia.pa.R

class FcgCourseProvider(dorneviaSdkInteractor: DorneviaSdkInteractor) : CourseSource {

    private val sdkInteractor: DorneviaSdkInteractor = dorneviaSdkInteractor
    /**
     * Models 20 and 19 get the charging article list; any other model gets the battery list.
     */
    private val useNewArticles = (sdkInteractor.masterDevice.productionModel == 20
            || sdkInteractor.masterDevice.productionModel == 19)

    /**
     * Only model 20 sets the flag passed to chargingArticles, so for model 19 it is false.
     */
    private val isSpecialModel = sdkInteractor.masterDevice.productionModel == 20

    override fun getCourses(): List<FcgCourseData>
        {
            val firstCourseArticles = if (useNewArticles) {
                DeviceArticleLists.chargingArticles(isSpecialModel)
            } else {
                DeviceArticleLists.batteryArticles()
            }
            // The article-count string is courses_articles_3 whichever article list was chosen.
            val firstCourse = FcgCourseData(
                R.string.courses_course_getting_started_title,
                R.drawable.illustrations_fcg_courses_getting_started_small,
                R.drawable.illustrations_fcg_courses_getting_started_big,
                R.string.courses_course_getting_started_subtitle,
                R.string.courses_articles_3,
                firstCourseArticles
            )
            // The second course's articles do not depend on the device model.
            val secondCourseArticles = DeviceArticleLists.soundDifferentArticles()
            val secondCourse = FcgCourseData(
                R.string.courses_course_getting_used_title,
                R.drawable.illustrations_fcg_courses_getting_used_small,
                R.drawable.illustrations_fcg_courses_getting_used_big,
                R.string.courses_course_getting_used_subtitle,
                R.string.courses_articles_2,
                secondCourseArticles,
            )
            return listOf(firstCourse, secondCourse)
        }
}
