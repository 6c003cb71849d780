package com.dornevia.android.pa.ui.fcg.courses.catalog;

import com.dornevia.android.pa.ui.fcg.courses.articles.DailyLifeArticles;
import com.dornevia.android.pa.ui.fcg.courses.articles.LeisureArticles;
import com.dornevia.android.pa.ui.fcg.courses.articles.WhistlingArticles;
import com.dornevia.android.pa.ui.fcg.model.Article;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Article lists used by DailyUseCourses; each Article pairs a title resource with its screens, and
 * each call builds new screens.
 */
public final class DailyLifeArticleLists {

    /**
     * Returns the list of articles from {@link DailyLifeArticles#hearingConversationArticle()}, {@link DailyLifeArticles#homeTipsArticle()} and
     *      {@link DailyLifeArticles#protectHearingArticle()}.
     *
     * @return the list of articles from {@link DailyLifeArticles#hearingConversationArticle()}, {@link DailyLifeArticles#homeTipsArticle()} and
     *      {@link DailyLifeArticles#protectHearingArticle()}.
     */
    public static final List<Article> conversationHomeProtectArticles() {
        // Three entries, matching courses_articles_3 in DailyUseCourses; adding or removing one
        // means changing that quantity string too.
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_conversation_title, DailyLifeArticles.hearingConversationArticle()),
                new Article(R.string.courses_article_home_title, DailyLifeArticles.homeTipsArticle()),
                new Article(R.string.courses_article_protect_title, DailyLifeArticles.protectHearingArticle()));
    }

    /**
     * Returns the list of articles from {@link LeisureArticles#sportsArticle()} and {@link LeisureArticles#travellingArticle()}.
     *
     * @return the list of articles from {@link LeisureArticles#sportsArticle()} and {@link LeisureArticles#travellingArticle()}.
     */
    public static final List<Article> sportAndTravelArticles() {
        // Two entries, matching courses_articles_2 for the leisure course; sports comes before
        // travelling.
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_sport_title, LeisureArticles.sportsArticle()),
                new Article(R.string.courses_article_travelling_title, LeisureArticles.travellingArticle()));
    }

    /**
     * Returns the list of articles from {@link WhistlingArticles#whistlingCauseArticle()} and {@link WhistlingArticles#whistlingSolutionArticle()}.
     *
     * @return the list of articles from {@link WhistlingArticles#whistlingCauseArticle()} and {@link WhistlingArticles#whistlingSolutionArticle()}.
     */
    public static final List<Article> whistlingArticles() {
        // Two entries, matching courses_articles_2 for the whistling course; cause comes before
        // solution.
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_whistling_cause_title, WhistlingArticles.whistlingCauseArticle()),
                new Article(R.string.courses_article_whistling_solution_title, WhistlingArticles.whistlingSolutionArticle()));
    }
}
