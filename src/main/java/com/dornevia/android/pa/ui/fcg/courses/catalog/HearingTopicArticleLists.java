/*
 * Builds the article lists behind the hearing-loss courses. Each entry pairs an article title
 * resource with the screen list made by a per-topic article class. Every method calls its screen
 * builders on each call, so nothing is cached and callers get new lists each time. Articles keep
 * the order in which they are written in the listOf call.
 */
package com.dornevia.android.pa.ui.fcg.courses.catalog;

import com.dornevia.android.pa.ui.fcg.courses.audiogram.HearingCurveArticles;
import com.dornevia.android.pa.ui.fcg.courses.audiogram.TestToAudiogramArticles;
import com.dornevia.android.pa.ui.fcg.courses.audiogram.UnderstandAudiogramArticles;
import com.dornevia.android.pa.ui.fcg.courses.brainhealth.BrainHealthArticles;
import com.dornevia.android.pa.ui.fcg.courses.brainhealth.MentalDeclineArticles;
import com.dornevia.android.pa.ui.fcg.courses.hearingloss.ConductiveHearingLossArticles;
import com.dornevia.android.pa.ui.fcg.courses.hearingloss.DiscriminationLossArticles;
import com.dornevia.android.pa.ui.fcg.courses.hearingloss.MonauralHearingLossArticles;
import com.dornevia.android.pa.ui.fcg.courses.hearingloss.SensorineuralHearingLossArticles;
import com.dornevia.android.pa.ui.fcg.model.Article;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HearingTopicArticleLists {
    /**
     * Returns four articles: conductive, sensorineural, monaural, then discrimination. Each title
     * resource here is the same one the article class passes to setTitle, so a renamed title must
     * change in both places.
     */
    public static final List<Article> hearingLossTypeArticles() {
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_conductive_HL_title, ConductiveHearingLossArticles.createScreens()),
                new Article(R.string.courses_article_sensorineural_HL_title, SensorineuralHearingLossArticles.createScreens()),
                new Article(R.string.courses_article_monaural_HL_title, MonauralHearingLossArticles.createScreens()),
                new Article(R.string.courses_article_discrimination_loss_title, DiscriminationLossArticles.createScreens()));
    }


    /**
     * Returns three audiogram articles; HearingLossCourses pairs this list with the
     * courses_articles_3 label.
     */
    public static final List<Article> understandAudiogramArticles() {
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_understand_audiogram_title, UnderstandAudiogramArticles.understandAudiogramScreens()),
                new Article(R.string.courses_article_hearing_curve_title, HearingCurveArticles.hearingCurveScreens()),
                new Article(R.string.courses_article_test_to_audiogram_title, TestToAudiogramArticles.testToAudiogramScreens()));
    }

    /**
     * Returns two brain-health articles, mental decline before brain health, which matches the
     * courses_articles_2 label used for this course.
     */
    public static final List<Article> brainHealthArticles() {
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_mental_decline_title, MentalDeclineArticles.mentalDeclineScreens()),
                new Article(R.string.courses_article_brain_health_title, BrainHealthArticles.brainHealthScreens()));
    }
}
