/*
 * Builds the screens for the rechargeable-charging article, and its one input decides a single
 * piece of text. A fresh FcgScreensBuilder gets the title, page id and header. Sections 1 and 2
 * are added as a Pair batch and section 3 through a single call, then build() is returned.
 */
package com.dornevia.android.pa.ui.fcg.courses.gettingstarted;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ChargingArticles {
    /**
     * Constructs and returns a charging article list of FcgScreens.
     *
     * @param consumerBattery {@code true} if consumer battery, {@code false} otherwise
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> chargingScreens(boolean consumerBattery) {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        // The course-list string sets the screen title, while the header below uses the separate
        // article title resource.
        builder.setTitle(R.string.course_getting_started_recharchable);
        builder.setPageId(TroubleshootingTopic.ARTICLE_CHARGING_RECHARGEABLE);
        builder.setIcons(R.string.courses_article_charging_title,
                R.string.courses_article_charging_text0,
                R.drawable.ic_illustrations_fcg_articles_getting_started_charging);
        // consumerBattery changes only the body of section 2. With true the section uses the
        // consinbat_text2 resource, and with false it uses charging_text2. subtitle2 and sections
        // 1 and 3 are the same in both cases.
        builder.addTextSections(CollectionsKt.listOf(
                new Pair(R.string.courses_article_charging_subtitle1, R.string.courses_article_charging_text1),
                new Pair(R.string.courses_article_charging_subtitle2, consumerBattery ?
                        R.string.courses_article_charging_consinbat_text2 :
                        R.string.courses_article_charging_text2)
        ));
        builder.addTextSection(
                R.string.courses_article_charging_subtitle3,
                R.string.courses_article_charging_text3
        );

        return builder.build();
    }
}
