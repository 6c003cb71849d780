/*
 * Renders the volume troubleshooting screen with FcgItemListRenderer into a plain LinearLayout. It
 * checks the number and order of the child views, and the action that the footer's Yes button
 * passes to the callback.
 */
package com.dornevia.android.pa.layoutengine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.VolumeScreens
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FcgItemListRendererTest {

    @Test
    fun textOnlyScreenGetsTheFeedbackFooterThatReportsTheAnswer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = LinearLayout(activity)
        val actions = mutableListOf<FcgAction>()
        // The screen is built with both of its flags false.
        val screen = VolumeScreens.volumeScreen(false, false)

        // The callback adds each FcgAction the rendered views send to actions.
        FcgItemListRenderer().render(screen.screenItems, container, true) { actions += it }

        // Eight text items, then the was-it-helpful footer, since none of them is interactive.
        assertEquals(9, container.childCount)
        assertEquals(
            activity.getString(R.string.troubleshooting_suggestion_low_volume),
            (container.getChildAt(0) as TextView).text.toString()
        )
        // Child 8 is the ninth view, the footer after the eight text items.
        container.getChildAt(8).findViewById<View>(R.id.buttonYes).performClick()
        // One tap on Yes sends exactly one analytics action, naming "feedback_yes_thank_you".
        assertEquals(listOf(FcgAction.AnalyticsAction(listOf("feedback_yes_thank_you"))), actions)
    }
}
