/*
 * Builds the screens for the brain-health article on a fresh FcgScreensBuilder. It sets a title, a
 * page id, and a header made of the title, the text0 intro and an illustration, then adds one body
 * section and returns build().
 */
package com.dornevia.android.pa.ui.fcg.courses.brainhealth;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class BrainHealthArticles {
    /**
     * Constructs and returns a brain health article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> brainHealthScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        builder.setTitle(R.string.courses_article_brain_health_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_HOW_YOU_CAN_MAINTAIN_YOUR_BRAIN_HEALTH);
        builder.setIcons(R.string.courses_article_brain_health_title,
                R.string.courses_article_brain_health_text0,
                R.drawable.illustrations_fcg_articles_keeping_your_brain_healthy_how_you_can_maintain_your_brain_health);
        // A subtitle id of 0 means this body text1 carries no subtitle resource, since Android
        // never uses 0 as a resource id.
        builder.addTextSection(0,
                R.string.courses_article_brain_health_text1
        );

        return builder.build();
    }
}
