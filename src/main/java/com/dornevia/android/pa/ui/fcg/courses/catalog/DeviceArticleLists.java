package com.dornevia.android.pa.ui.fcg.courses.catalog;

import cleaning.CleaningArticle;

import com.dornevia.android.pa.ui.fcg.courses.newsound.ChallengeArticles;
import com.dornevia.android.pa.ui.fcg.courses.newsound.DifferentSoundArticles;
import com.dornevia.android.pa.ui.fcg.courses.gettingstarted.BatteryArticles;
import com.dornevia.android.pa.ui.fcg.courses.gettingstarted.ChargingArticles;
import com.dornevia.android.pa.ui.fcg.courses.gettingstarted.UseCaseArticles;
import com.dornevia.android.pa.ui.fcg.model.Article;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Article lists for device courses. Cleaning and use-case articles appear in both the charging and
 * battery lists, and each call builds its own screens.
 */
public final class DeviceArticleLists {
    /**
     * Returns the list of articles from {@link ChargingArticles#chargingScreens(boolean)}, {@link CleaningArticle#cleaningScreens()}
     *  and {@link UseCaseArticles#useCaseScreens()}.
     *
     * @return the list of articles from {@link ChargingArticles#chargingScreens(boolean)}, {@link CleaningArticle#cleaningScreens()}
     *  and {@link UseCaseArticles#useCaseScreens()}.
     */
    public static final List<Article> chargingArticles(boolean supportsNfc) {
        // supportsNfc only reaches the charging screens; the cleaning and use-case entries are the
        // same whichever value is passed.
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_charging_title, ChargingArticles.chargingScreens(supportsNfc)),
                new Article(R.string.courses_article_cleaning_title, CleaningArticle.cleaningScreens()),
                new Article(R.string.courses_article_use_cases_title, UseCaseArticles.useCaseScreens()));
    }

    /**
     * Returns the list of articles from {@link DifferentSoundArticles#differentSoundScreens()}, and {@link ChallengeArticles#challengeScreens()}.
     *
     * @return the list of articles from {@link DifferentSoundArticles#differentSoundScreens()}, and {@link ChallengeArticles#challengeScreens()}.
     */
    public static final List<Article> soundDifferentArticles() {
        // Two entries; the different-sound article comes before challenges.
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_sound_different_title, DifferentSoundArticles.differentSoundScreens()),
                new Article(R.string.courses_article_challenges_title, ChallengeArticles.challengeScreens()));
    }

    /**
     * Returns the list of articles from {@link BatteryArticles#batteryScreens()}, {@link CleaningArticle#cleaningScreens()},
     * and {@link UseCaseArticles#useCaseScreens()}.
     *
     * @return the list of articles from {@link BatteryArticles#batteryScreens()}, {@link CleaningArticle#cleaningScreens()},
     * and {@link UseCaseArticles#useCaseScreens()}.
     */
    public static final List<Article> batteryArticles() {
        // Differs from chargingArticles only in its first entry, batteries instead of charging,
        // and takes no NFC flag; keep the shared cleaning and use-case entries in step with that
        // list.
        return CollectionsKt.listOf(
                new Article(R.string.courses_article_batteries_title, BatteryArticles.batteryScreens()),
                new Article(R.string.courses_article_cleaning_title, CleaningArticle.cleaningScreens()),
                new Article(R.string.courses_article_use_cases_title, UseCaseArticles.useCaseScreens()));
    }
}
