/*
 * Builds the cleaning and maintenance article's screens. A fresh FcgScreensBuilder gets a title, a
 * page id and the header strings and image, then two subtitle-and-text sections in order, and
 * build returns the screen list.
 */
package cleaning;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

/**
 * The cleaning and maintenance article of the getting-started course, built like its sibling
 * battery and charging articles.
 */
public final class CleaningArticle {

    public static List<FcgScreen> cleaningScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        builder.setTitle(R.string.course_getting_started_cleaning);
        builder.setPageId(TroubleshootingTopic.ARTICLE_CLEANING_MAINTENANCE);
        // Header: the article title, its opening text0 and its illustration; the numbered sections
        // below continue from text1.
        builder.setIcons(R.string.courses_article_cleaning_title,
                R.string.courses_article_cleaning_text0,
                R.drawable.ic_illustrations_fcg_articles_getting_started_cleaning);
        builder.addTextSection(R.string.courses_article_cleaning_subtitle1,
                R.string.courses_article_cleaning_text1);
        builder.addTextSection(R.string.courses_article_cleaning_subtitle2,
                R.string.courses_article_cleaning_text2);
        return builder.build();
    }
}
