/*
 * Supplies three daily-use courses as a CourseSource. Each course is built from a title, a
 * subtitle, small and big icons, a quantity label and an article list taken from
 * DailyLifeArticleLists. Every call to getCourses builds new course objects and new article lists.
 */
package com.dornevia.android.pa.ui.fcg.courses.catalog;

import com.dornevia.android.pa.ui.fcg.model.FcgCourseData;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DailyUseCourses implements CourseSource {

    /**
     * Returns a read-only Kotlin list in a fixed order: daily tips, leisure, then whistling. The
     * quantity resource is passed beside the article list and is not worked out from it.
     * courses_articles_3 goes with the three-article list and courses_articles_2 with each
     * two-article list, so changing a list's size means changing that resource by hand.
     */
    @Override
    public List<FcgCourseData> getCourses() {
        return CollectionsKt.listOf(
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_daily_tips_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_tips_for_daily_use_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_tips_for_daily_use_big,
                        /*descriptionRes*/R.string.courses_course_daily_tips_subtitle,
                        /*quantityRes*/R.string.courses_articles_3,
                        /*articles*/DailyLifeArticleLists.conversationHomeProtectArticles()),
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_leisure_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_leisure_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_leisure_big,
                        /*descriptionRes*/R.string.courses_course_leisure_subtitle,
                        /*quantityRes*/R.string.courses_articles_2,
                        /*articles*/DailyLifeArticleLists.sportAndTravelArticles()),
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_whistling_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_hearing_aid_whistling_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_hearing_aid_whistling_big,
                        /*descriptionRes*/R.string.courses_course_whistling_subtitle,
                        /*quantityRes*/R.string.courses_articles_2,
                        /*articles*/DailyLifeArticleLists.whistlingArticles())
        );
    }
}
