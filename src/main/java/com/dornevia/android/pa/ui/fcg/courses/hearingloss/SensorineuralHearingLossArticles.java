/*
 * Builds the screen list for the sensorineural hearing-loss article on a new FcgScreensBuilder for
 * each call. It sets the title and a TroubleshootingTopic page id, then setIcons, then three
 * numbered text sections, and returns the builder's result.
 */
package com.dornevia.android.pa.ui.fcg.courses.hearingloss;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class SensorineuralHearingLossArticles {

    public static final List<FcgScreen> createScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();

        builder.setTitle(R.string.courses_article_sensorineural_HL_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_SENSORINEURAL_HEARING_LOSS);

        // setIcons takes the title resource a second time along with text0 and the illustration
        // drawable. The subtitle and text sections that follow use the resources numbered 1 to 3.
        builder.setIcons(R.string.courses_article_sensorineural_HL_title, R.string.courses_article_sensorineural_HL_text0, R.drawable.ic_articles_types_of_hearing_loss_sensorineural_hearing_loss);
        builder.addTextSection(R.string.courses_article_sensorineural_HL_subtitle1, R.string.courses_article_sensorineural_HL_text1);
        builder.addTextSection(R.string.courses_article_sensorineural_HL_subtitle2, R.string.courses_article_sensorineural_HL_text2);
        builder.addTextSection(R.string.courses_article_sensorineural_HL_subtitle3, R.string.courses_article_sensorineural_HL_text3);

        return builder.build();
    }
}
