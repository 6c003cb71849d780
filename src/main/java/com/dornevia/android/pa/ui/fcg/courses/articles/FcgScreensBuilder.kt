/*
 * Builds the ordered FcgScreen pages for one troubleshooting article through chained setters.
 * State builds up in the private fields until build() emits an icon screen, then one screen per
 * added text group, then a fixed feedback screen. setPageId must be called before build, because
 * pageId is lateinit and reading it unset throws. Title and icon ids default to 0, and the image
 * defaults to fcg_dummy_article_image unless setIcons replaces it.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles

import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.LayoutItem.ImageItem
import com.dornevia.android.pa.layoutengine.models.LayoutItem.PlainItem
import com.dornevia.android.pa.layoutengine.models.LayoutItem.TextItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

class FcgScreensBuilder {

    private var title: Int = 0
    private lateinit var pageId: TroubleshootingTopic
    private var firstIcon: Int = 0
    private var secondIcon: Int = 0
    private var imageResId: Int = R.drawable.fcg_dummy_article_image
    /**
     * Outer list has one entry per text screen, in the order added; each Pair holds a heading id
     * and a body id, as read by buildTextElements.
     */
    private var textSections: List<List<Pair<Int, Int>>> = emptyList()

    fun setTitle(title: Int): FcgScreensBuilder {
        this.title = title
        return this
    }

    fun setPageId(pageId: TroubleshootingTopic): FcgScreensBuilder {
        this.pageId = pageId
        return this
    }

    fun setIcons(first: Int, second: Int, imageRes: Int): FcgScreensBuilder {
        firstIcon = first
        secondIcon = second
        imageResId = imageRes
        return this
    }

    fun addTextSections(pageTextSections: List<Pair<Int, Int>>): FcgScreensBuilder {
        // Wrapping the list appends it as one screen instead of spreading its pairs into separate
        // entries.
        textSections += listOf(pageTextSections)
        return this
    }

    fun addTextSection(numberItem: Int, textItem: Int): FcgScreensBuilder {
        // Adds a screen with a single section; for example, addTextSection(a, b) then
        // addTextSections([c, d]) gives two text screens, the first with one section and the
        // second with two.
        textSections += listOf(listOf(Pair(numberItem, textItem)))
        return this
    }

    fun build(): List<FcgScreen> {
        val iconsFrameScreen = FcgScreen(title, pageId, buildIconElements())
        // Every text screen reuses the title and pageId of the icon screen.
        val textSectionsScreens = textSections.map { FcgScreen(title, pageId, buildTextElements(it)) }
        val feedbackScreen = buildFeedbackScreen()

        // Two text groups give four screens: icons, the two text screens, then feedback. With no
        // groups, build still returns the icon and feedback screens.
        return listOf(iconsFrameScreen) + textSectionsScreens + feedbackScreen
    }

    /**
     * firstIcon and secondIcon are passed to the title and subtitle attribute factories, shown
     * under the image.
     */
    private fun buildIconElements(): List<LayoutItem> {
        return listOf(
            ImageItem(ItemFactory.imageAttributes(imageResId = imageResId)),
            TextItem(ItemFactory.titleAttributes(firstIcon)),
            TextItem(ItemFactory.subtitleAttributes(secondIcon))
        )
    }

    // A section whose first value is 0 has no heading, only its text.
    private fun buildTextElements(pageTextSections: List<Pair<Int, Int>>): List<LayoutItem> {
        // For each pair, the heading (when present) comes before its body. The body's top spacing
        // is small_margin under a heading and 0 without one, and its bottom spacing is big_margin
        // in both cases.
        return mutableListOf<LayoutItem>().apply {
            pageTextSections.forEach { section ->
                if (section.first != 0) {
                    // spacingTop = 0 overrides whatever top spacing textAttributes supplies.
                    add(
                        TextItem(
                            ItemFactory.textAttributes(section.first).copy(spacingTop = 0)

                        )
                    )
                }
                add(
                    TextItem(
                        if (section.first != 0) {
                            ItemFactory.subtitleAttributes(section.second).copy(
                                spacingTop = R.dimen.small_margin, spacingBottom = R.dimen.big_margin
                            )
                        } else {
                            ItemFactory.subtitleAttributes(section.second).copy(
                                spacingTop = 0, spacingBottom = R.dimen.big_margin
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * Uses the feedback title both as the screen title and in its only PlainItem, with a fixed
     * topic that does not depend on pageId.
     */
    private fun buildFeedbackScreen(): FcgScreen {
        return FcgScreen(
            R.string.feedback_was_this_helpful_title, TroubleshootingTopic.ARTICLE_WAS_IT_HELPFUL,
            listOf(PlainItem(ViewAttributes(R.string.feedback_was_this_helpful_title, 0)))
        )
    }
}
