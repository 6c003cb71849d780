/*
 * Supplies a single sound-and-hearing course as a CourseSource. Its three articles come from the
 * private createArticles helper rather than from a shared list class.
 */
package com.dornevia.android.pa.ui.fcg.courses.catalog;

import com.dornevia.android.pa.ui.fcg.courses.articles.hearing.HearingWithHaArticles;
import com.dornevia.android.pa.ui.fcg.courses.articles.hearing.LocatingSoundsArticles;
import com.dornevia.android.pa.ui.fcg.courses.articles.hearing.SoundHearingBasicsArticles;
import com.dornevia.android.pa.ui.fcg.model.Article;
import com.dornevia.android.pa.ui.fcg.model.FcgCourseData;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SoundHearingCourses implements CourseSource {
    /**
     * Returns a one-element read-only list. createArticles runs on every call, so the article
     * screens are rebuilt each time. The courses_articles_3 label matches the three entries from
     * createArticles and must change along with them.
     */
    @Override
    public List<FcgCourseData> getCourses() {
        return CollectionsKt.listOf(
                new FcgCourseData(
                        /*articleTitleRes*/R.string.courses_course_sound_hearing_title,
                        /*smallIcon*/R.drawable.illustrations_fcg_courses_sound_and_hearing_small,
                        /*bigIcon*/R.drawable.illustrations_fcg_courses_sound_and_hearing_big,
                        /*descriptionRes*/R.string.courses_course_sound_hearing_subtitle,
                        /*quantityRes*/R.string.courses_articles_3,
                        createArticles()));
    }

    /**
     * Returns the articles in order: basics, locating sounds, then hearing with hearing aids.
     */
    private List<Article> createArticles() {
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_sound_hearing_basics_title, SoundHearingBasicsArticles.soundHearingBasicsArticle()),
                new Article(R.string.courses_article_locating_sounds_title, LocatingSoundsArticles.locatingSoundsArticle()),
                new Article(R.string.courses_article_hearing_with_HA_title, HearingWithHaArticles.hearingWithHearingAidsArticle()));
    }
}
