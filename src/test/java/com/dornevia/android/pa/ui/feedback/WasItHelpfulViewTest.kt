/*
 * Builds WasItHelpfulView in a bare AppCompatActivity and checks that tapping Yes reports one
 * answer list and flips to the confirmation child.
 */
package com.dornevia.android.pa.ui.feedback

import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import com.dornevia.android.pa.ui.feedback.wasithelpful.WasItHelpfulView
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WasItHelpfulViewTest {

    @Test
    fun yesReportsThankYouAndShowsConfirmation() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = WasItHelpfulView(activity)
        val answers = mutableListOf<List<Int>>()
        // Records each answer list the view reports.
        view.setFeedBackAnswerListener { answers += it }

        view.findViewById<android.view.View>(R.id.buttonYes).performClick()

        assertEquals(listOf(listOf(R.string.feedback_yes_thank_you)), answers)
        // Child index 2 of the flipper is the state shown after Yes.
        assertEquals(2, view.findViewById<ViewFlipper>(R.id.wasItHelpfulViewFlipper).displayedChild)
    }
}
