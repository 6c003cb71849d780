/*
 * Builds card-style catalog views inside a Robolectric activity, each from a hand-made attribute
 * set. It checks what they show at first and how their setters change it afterwards. The string
 * resources catalog_next, catalog_previous and catalog_ok resolve to "Next", "Previous" and "OK".
 */
package com.dornevia.ui.catalog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dornevia.ui.catalog.components.AlertBoxIcon
import com.dornevia.ui.catalog.components.AlertBoxText
import com.dornevia.ui.catalog.components.CardView
import com.dornevia.ui.catalog.components.CourseCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun alertBoxesShowTheirMessageOnce() {
        val icon = AlertBoxIcon(activity, attrs(R.attr.alertBoxText to "@string/catalog_next", R.attr.alertBoxIcon to "@drawable/icon_alert_filled"))
        assertEquals("Next", icon.titleAlert)
        icon.iconAlert = DrawableResourceIds.icon_alert_outlined
        assertEquals(DrawableResourceIds.icon_alert_outlined, icon.iconAlert)
        val text = AlertBoxText(activity, attrs(R.attr.alertBoxTextMessage to "@string/catalog_previous"))
        // AlertBoxText has a single child, the TextView that binding() below reads.
        assertEquals(1, text.childCount)
        assertEquals("Previous", text.textAlert)
        // Setting textAlert writes straight into that TextView, as the next line checks.
        text.textAlert = "Paired"
        assertEquals("Paired", text.binding().text.toString())
    }

    private fun AlertBoxText.binding() = getChildAt(0) as android.widget.TextView

    @Test
    fun cardShowsLoadingAndRadioStateAndCourseCardHidesEmptyProgress() {
        val card = CardView(activity, attrs(R.attr.cardViewText to "@string/catalog_ok", R.attr.cardViewLeadingRadioButton to "true"))
        assertEquals("OK", card.titleText)
        assertFalse(card.isCaptionVisible)
        assertTrue(card.isRadioButtonVisible)
        // Loading without a foreground makes the card unclickable and plays its animation.
        card.setLoadingState(isLoading = true, withForeground = false)
        assertFalse(card.isClickable)
        assertTrue(card.binding.cardAnimationView.isAnimating)
        // Leaving the loading state makes the card clickable again and hides the animation view.
        card.setLoadingState(isLoading = false, withForeground = true)
        assertTrue(card.isClickable)
        assertFalse(card.isCardAnimationViewVisible)
        card.setRadioButtonChecked(true)
        assertTrue(card.binding.leadingRadioButton.isChecked)

        val course = CourseCard(activity, attrs(R.attr.courseCardTitleText to "@string/catalog_next", R.attr.courseCardProgress to "40"))
        assertEquals("Next", course.tittleText)
        // A progress of 40 from the attributes shows the bar, and setting 0 hides it with GONE.
        assertEquals(View.VISIBLE, course.binding.progressBar.visibility)
        course.progress = 0
        assertEquals(View.GONE, course.binding.progressBar.visibility)
    }
}
