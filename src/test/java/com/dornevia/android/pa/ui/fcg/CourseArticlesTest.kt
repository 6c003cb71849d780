/*
 * Checks the screens that LeisureArticles.travellingArticle builds. The first screen holds an
 * image and then the title text, the third starts with the second subtitle, and the last is a
 * was-it-helpful page with a single plain item. It also checks how many articles each daily-use
 * course holds.
 */
package com.dornevia.android.pa.ui.fcg

import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.ui.fcg.courses.articles.LeisureArticles
import com.dornevia.android.pa.ui.fcg.courses.catalog.DailyUseCourses
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseArticlesTest {

    @Test
    fun articleIsIconPageThenOnePagePerSectionThenFeedback() {
        val screens = LeisureArticles.travellingArticle()

        // Five screens: the icon page, three section pages and the feedback page, that is 1 + 3 +
        // 1.
        assertEquals(5, screens.size)
        val icons = screens.first().screenItems
        assertTrue(icons[0] is LayoutItem.ImageItem)
        assertEquals(R.string.courses_article_travelling_title, (icons[1] as LayoutItem.TextItem).attributes.textKey)
        assertEquals(R.string.courses_article_travelling_subtitle2,
            (screens[2].screenItems[0] as LayoutItem.TextItem).attributes.textKey)
        assertEquals(TroubleshootingTopic.ARTICLE_WAS_IT_HELPFUL, screens.last().pageId)
        assertTrue(screens.last().screenItems.single() is LayoutItem.PlainItem)
        // The daily-use course lists its three courses, each with its articles.
        assertEquals(listOf(3, 2, 2), DailyUseCourses().courses.map { it.articles.size })
    }
}
