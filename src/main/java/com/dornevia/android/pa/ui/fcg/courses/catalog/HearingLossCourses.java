/*
 * Supplies three hearing-loss courses as a CourseSource, joining title, subtitle, icon and
 * quantity resources to article lists built by HearingTopicArticleLists. Each call to getCourses
 * builds those lists again, which rebuilds every article's screens.
 */
package com.dornevia.android.pa.ui.fcg.courses.catalog;

import com.dornevia.android.pa.ui.fcg.model.FcgCourseData;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HearingLossCourses implements CourseSource {

    /**
     * Course order is fixed: types of hearing loss (four articles), audiogram (three), then brain
     * (two). Each quantity resource is picked by hand to match the size of the list from
     * HearingTopicArticleLists, so adding or removing an article there means changing the matching
     * resource here.
     */
    @Override
    public List<FcgCourseData> getCourses() {
        return CollectionsKt.listOf(
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_types_of_HL_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_types_of_hearing_loss_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_types_of_hearing_loss_big,
                        /*descriptionRes*/R.string.courses_course_types_of_HL_subtitle,
                        /*quantityRes*/R.string.courses_articles_4,
                        /*articles*/ HearingTopicArticleLists.hearingLossTypeArticles()),
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_audiogram_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_audiogram_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_audiogram_big,
                        /*descriptionRes*/R.string.courses_course_audiogram_subtitle,
                        /*quantityRes*/R.string.courses_articles_3,
                        /*articles*/ HearingTopicArticleLists.understandAudiogramArticles()),
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_brain_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_dementia_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_dementia_big,
                        /*descriptionRes*/R.string.courses_course_brain_subtitle,
                        /*quantityRes*/R.string.courses_articles_2,
                        /*articles*/HearingTopicArticleLists.brainHealthArticles())
        );
    }
}
