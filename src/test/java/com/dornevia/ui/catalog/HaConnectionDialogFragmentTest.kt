/*
 * Shows HaConnectionDialogFragment and then drives the left side's setters. It checks the title,
 * the caption, the icon tint and the battery icon of the left ListItem. Switching to monaural
 * hides the right item and keeps the left one.
 */
package com.dornevia.ui.catalog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.SeekableAnimatedVectorDrawable
import com.dornevia.ui.catalog.components.HaConnectionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HaConnectionDialogFragmentTest {

    @Test
    fun showsEachSideWithItsBatteryAndHidesTheUnusedSideWhenMonaural() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = HaConnectionDialogFragment()
        dialog.show(activity.supportFragmentManager, "ha")
        // The idle commits the show, so requireView() and the ListItems exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val left = dialog.requireView().findViewById<com.dornevia.ui.catalog.components.ListItem>(R.id.leftHaItem)
        val right = dialog.requireView().findViewById<com.dornevia.ui.catalog.components.ListItem>(R.id.rightHaItem)

        // The setters run after the show because they write into views that exist only once the
        // fragment has a view.
        dialog.leftConnectionTitle = R.string.catalog_previous
        dialog.setLeftCaption("Connected")
        dialog.setLeftIconTint(true)
        // The pair's second value, 15, becomes the animated battery drawable's play time, so the
        // drawable is left at 15 ms into its animation.
        dialog.setLeftBatteryIcon(Pair(DrawableResourceIds.icon_battery_new_animated, 15))
        assertEquals("Previous", left.titleText)
        assertEquals("Connected", left.captionText)
        assertEquals(true, left.isCaptionVisible)
        assertEquals(ContextCompat.getColor(activity, Colors.success), left.binding.image.imageTintList!!.defaultColor)
        val battery = left.binding.trailingIcon.drawable as SeekableAnimatedVectorDrawable
        assertEquals(15L, battery.currentPlayTime)
        assertEquals(ContextCompat.getColor(activity, Colors.ha_right), left.binding.trailingIcon.imageTintList!!.defaultColor)
        assertEquals(true, left.isTrailingIconVisible)

        dialog.updateHaMonaural(true)
        assertEquals(View.VISIBLE, left.visibility)
        // In monaural mode only the right item goes GONE.
        assertEquals(View.GONE, right.visibility)
    }
}
