/*
 * Builds a ListItem from attributes that turn on a title, a trailing switch and a time label, and
 * sets it as the activity's content. It checks that only clicks on the switch reach its callbacks.
 * It also checks that a click on the time label shows a TimePickerFragment tagged "timePicker".
 */
package com.dornevia.ui.catalog

import android.app.TimePickerDialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dornevia.ui.catalog.components.ListItem
import com.dornevia.ui.catalog.components.dialog.TimePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListItemTest {

    @Test
    fun switchReportsUserChangesOnlyAndTimeLabelOpensPicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.listItemText, "@string/catalog_next")
            .addAttribute(R.attr.listItemSwitchButton, "true")
            .addAttribute(R.attr.listItemTimePicker, "true")
            .build()
        val item = ListItem(activity, attrs)
        activity.setContentView(item)
        assertEquals("Next", item.titleText)
        assertEquals(View.GONE, item.binding.caption.visibility)
        assertTrue(item.isTrailingSwitchButtonVisible)

        val reported = mutableListOf<Boolean>()
        // The first click turns the switch on and reports true. setSwitchChecked(false) then turns
        // it off without a report, and the second click reports true again, which gives two trues.
        item.setSwitchCallbacks({ reported += true }, { reported += false })
        item.binding.trailingSwitchButton.performClick()
        item.setSwitchChecked(false)
        item.binding.trailingSwitchButton.performClick()
        assertEquals(listOf(true, true), reported)

        // The fragment manager passed here is the one the picker is shown through, which is why
        // the tag is looked up in it after the idle.
        item.setOnTimePickListener(TimePickerDialog.OnTimeSetListener { _, _, _ -> }, activity.supportFragmentManager)
        item.binding.timePickerLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("timePicker") is TimePickerFragment)
    }
}
